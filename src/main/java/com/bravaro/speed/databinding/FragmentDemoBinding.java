/*
 * Binds the demo layout, whose ConstraintLayout root holds a button and two text views, to typed
 * fields. inflate creates the views from fragment_demo and hands the root to bind. bind looks up
 * the three ids in order and returns a complete instance, or throws for the first one absent.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class FragmentDemoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button demoButton;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final TextView textView45;

    /**
     * Private; bind calls it only once all three views have been found, so no field is ever null.
     */
    private FragmentDemoBinding(@NonNull ConstraintLayout rootView, @NonNull Button demoButton,
            @NonNull TextView textView43, @NonNull TextView textView45) {
        this.rootView = rootView;
        this.demoButton = demoButton;
        this.textView43 = textView43;
        this.textView45 = textView45;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is built without parent layout parameters
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root, which bind then
        // casts to ConstraintLayout. Attaching, when requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDemoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.demoButton;
            Button demoButton = rootView.findViewById(R.id.demoButton);
            if (demoButton == null) {
                break missingId;
            }

            // The search covers only this root and its descendants, so the same id used in another
            // layout does not collide here.
            id = R.id.textView43;
            TextView textView43 = rootView.findViewById(R.id.textView43);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.textView45;
            TextView textView45 = rootView.findViewById(R.id.textView45);
            if (textView45 == null) {
                break missingId;
            }

            return new FragmentDemoBinding((ConstraintLayout) rootView, demoButton, textView43,
                    textView45);
        }
        // id still holds the failed lookup, e.g. R.id.textView45 when the first two views were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
