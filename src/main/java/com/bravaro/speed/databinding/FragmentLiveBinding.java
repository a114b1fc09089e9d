/*
 * Wraps the live screen's input, button, progress and radio views under a scrolling root as typed
 * fields. inflate builds the views from fragment_live and passes the root to bind. bind finds the
 * eleven ids in a fixed order and returns an instance only if every one is present, otherwise it
 * throws naming the first gap. Lookup is by id across the whole tree, so bind does not depend on
 * which container holds each view.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLiveBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextInputEditText potentialAmount;

    @NonNull
    public final Button proceedButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioButton radio2;

    @NonNull
    public final RadioButton radio3;

    @NonNull
    public final RadioButton radio4;

    /**
     * A separate field from radio1 to radio4. bind does not check that those buttons are children
     * of this group.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextInputLayout textInputPotentialAmount;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final TextView textView44;

    /**
     * Private; bind passes the eleven views in this exact order, so reordering the parameters here
     * means reordering that call too.
     */
    private FragmentLiveBinding(@NonNull NestedScrollView rootView,
            @NonNull TextInputEditText potentialAmount, @NonNull Button proceedButton,
            @NonNull ProgressBar progressBar, @NonNull RadioButton radio1,
            @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4,
            @NonNull RadioGroup radioGroup, @NonNull TextInputLayout textInputPotentialAmount,
            @NonNull TextView textView43, @NonNull TextView textView44) {
        this.rootView = rootView;
        this.potentialAmount = potentialAmount;
        this.proceedButton = proceedButton;
        this.progressBar = progressBar;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radioGroup = radioGroup;
        this.textInputPotentialAmount = textInputPotentialAmount;
        this.textView43 = textView43;
        this.textView44 = textView44;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters and is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflater attach is always false so the returned view is the layout root that bind casts.
        // Attaching, if requested, happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.potentialAmount;
            // findViewById is generic, so the result is assigned as TextInputEditText without a
            // written cast. A view of another type under this id throws ClassCastException here
            // rather than producing null.
            TextInputEditText potentialAmount = rootView.findViewById(R.id.potentialAmount);
            if (potentialAmount == null) {
                break missingId;
            }

            id = R.id.proceedButton;
            Button proceedButton = rootView.findViewById(R.id.proceedButton);
            if (proceedButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radio1;
            RadioButton radio1 = rootView.findViewById(R.id.radio1);
            if (radio1 == null) {
                break missingId;
            }

            id = R.id.radio2;
            RadioButton radio2 = rootView.findViewById(R.id.radio2);
            if (radio2 == null) {
                break missingId;
            }

            id = R.id.radio3;
            RadioButton radio3 = rootView.findViewById(R.id.radio3);
            if (radio3 == null) {
                break missingId;
            }

            id = R.id.radio4;
            RadioButton radio4 = rootView.findViewById(R.id.radio4);
            if (radio4 == null) {
                break missingId;
            }

            // The group is looked up after its four buttons, so a layout missing both radio2 and
            // radioGroup reports radio2.
            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.textInputPotentialAmount;
            TextInputLayout textInputPotentialAmount = rootView.findViewById(R.id.textInputPotentialAmount);
            if (textInputPotentialAmount == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = rootView.findViewById(R.id.textView43);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.textView44;
            TextView textView44 = rootView.findViewById(R.id.textView44);
            if (textView44 == null) {
                break missingId;
            }

            // All eleven views were found. The cast still throws ClassCastException if the root is
            // not a NestedScrollView.
            return new FragmentLiveBinding((NestedScrollView) rootView, potentialAmount, proceedButton,
                    progressBar, radio1, radio2, radio3, radio4, radioGroup, textInputPotentialAmount,
                    textView43, textView44);
        }
        // Runs only after a break, with id holding the first failed lookup, e.g.
        // R.id.proceedButton if potentialAmount was found but the button was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
