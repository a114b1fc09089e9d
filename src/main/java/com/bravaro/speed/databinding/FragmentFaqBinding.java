/*
 * Gives typed access to the FAQ screen's toolbar and fifteen text views under a scrolling root.
 * inflate builds the view tree from the fragment_faq layout and hands its root to bind. bind
 * searches for all sixteen ids in a fixed order and stops at the first one missing. On success
 * every field holds a non-null view and the instance never changes. On failure no instance exists,
 * and a NullPointerException names the missing id.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class FragmentFaqBinding implements ViewBinding {
    /**
     * The scroll view root, returned by getRoot typed as NestedScrollView rather than plain View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Toolbar faqToolbar;

    /**
     * The text views are public and final, so callers can read and change their content but cannot
     * replace the view a field points to.
     */
    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView textView35;

    @NonNull
    public final TextView textView36;

    @NonNull
    public final TextView textView37;

    @NonNull
    public final TextView textView38;

    @NonNull
    public final TextView textView39;

    @NonNull
    public final TextView textView40;

    @NonNull
    public final TextView textView41;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView8;

    /**
     * The argument order follows the lookup order in bind. Swapping two TextView parameters would
     * still compile but would bind the wrong views.
     */
    private FragmentFaqBinding(@NonNull NestedScrollView rootView, @NonNull Toolbar faqToolbar,
            @NonNull TextView textView29, @NonNull TextView textView30, @NonNull TextView textView31,
            @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView34,
            @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView37,
            @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView40,
            @NonNull TextView textView41, @NonNull TextView textView6, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.faqToolbar = faqToolbar;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView6 = textView6;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same root instance on every call. It is the view a fragment or activity
        // would display.
        return rootView;
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no layout parameters until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater so that it returns the layout root. When
        // attachToParent is true, the root is added by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The toolbar is checked first, so if it is missing the message names faqToolbar
            // regardless of how many text views are also absent.
            id = R.id.faqToolbar;
            Toolbar faqToolbar = rootView.findViewById(R.id.faqToolbar);
            if (faqToolbar == null) {
                break missingId;
            }

            id = R.id.textView29;
            TextView textView29 = rootView.findViewById(R.id.textView29);
            if (textView29 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = rootView.findViewById(R.id.textView30);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView31;
            TextView textView31 = rootView.findViewById(R.id.textView31);
            if (textView31 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = rootView.findViewById(R.id.textView32);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView33;
            TextView textView33 = rootView.findViewById(R.id.textView33);
            if (textView33 == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = rootView.findViewById(R.id.textView34);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = rootView.findViewById(R.id.textView35);
            if (textView35 == null) {
                break missingId;
            }

            id = R.id.textView36;
            TextView textView36 = rootView.findViewById(R.id.textView36);
            if (textView36 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = rootView.findViewById(R.id.textView37);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = rootView.findViewById(R.id.textView38);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = rootView.findViewById(R.id.textView39);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.textView40;
            TextView textView40 = rootView.findViewById(R.id.textView40);
            if (textView40 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = rootView.findViewById(R.id.textView41);
            if (textView41 == null) {
                break missingId;
            }

            // textView6 and textView8 are looked up after textView41, so a missing textView30 is
            // reported ahead of a missing textView6.
            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(R.id.textView6);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = rootView.findViewById(R.id.textView8);
            if (textView8 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a NestedScrollView.
            return new FragmentFaqBinding((NestedScrollView) rootView, faqToolbar, textView29,
                    textView30, textView31, textView32, textView33, textView34, textView35,
                    textView36, textView37, textView38, textView39, textView40, textView41,
                    textView6, textView8);
        }
        // getResourceName gives the full package:type/entry name, such as
        // com.bravaro.speed:id/textView30, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This signals a layout mismatch, not a null argument. A null rootView would already have
        // failed at the first findViewById call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
