/*
 * Binds the mode screen's CoordinatorLayout root to its toolbar, tab strip and view pager. inflate
 * builds the tree from fragment_mode and passes its root to bind. bind finds the three ids in
 * order and returns an instance, or throws for the first missing one. Binding only locates the
 * views and does not link tabs with viewpager.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bravaro.speed.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentModeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar modeToolbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Called only from bind, once all three lookups have returned a view.
     */
    private FragmentModeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar modeToolbar,
            @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.modeToolbar = modeToolbar;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root is returned without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root. Attaching is done afterwards by
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModeBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.modeToolbar;
            Toolbar modeToolbar = rootView.findViewById(R.id.modeToolbar);
            if (modeToolbar == null) {
                break missingId;
            }

            // If tabs is missing, the viewpager lookup is skipped and the message names tabs.
            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(R.id.tabs);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // Casting the root to CoordinatorLayout throws ClassCastException if the layout's top
            // view is another type.
            return new FragmentModeBinding((CoordinatorLayout) rootView, modeToolbar, tabs,
                    viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
