/*
 * Gives typed access to the category screen's toolbar, two cards with their texts and play images,
 * and a title, all under a scrolling root. inflate builds the tree from the fragment_category
 * layout and passes its root to bind. bind walks the eight ids in a fixed order and either returns
 * an instance holding all of them or throws for the first id not found. Fields are final, so an
 * instance never changes after it is built.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class FragmentCategoryBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Toolbar categoryToolbar;

    @NonNull
    public final CardView entertainment;

    @NonNull
    public final TextView entertainmentText;

    @NonNull
    public final CardView football;

    @NonNull
    public final TextView footballText;

    @NonNull
    public final ImageView playEntertainment;

    @NonNull
    public final ImageView playFootball;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after every lookup has returned non-null. The argument order must
     * match the call in bind, because several parameters share a type and a swap would still
     * compile.
     */
    private FragmentCategoryBinding(@NonNull NestedScrollView rootView,
            @NonNull Toolbar categoryToolbar, @NonNull CardView entertainment,
            @NonNull TextView entertainmentText, @NonNull CardView football,
            @NonNull TextView footballText, @NonNull ImageView playEntertainment,
            @NonNull ImageView playFootball, @NonNull TextView title) {
        this.rootView = rootView;
        this.categoryToolbar = categoryToolbar;
        this.entertainment = entertainment;
        this.entertainmentText = entertainmentText;
        this.football = football;
        this.footballText = footballText;
        this.playEntertainment = playEntertainment;
        this.playFootball = playFootball;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is built without parent layout parameters
        // and returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled by addView below rather than by the inflater, so bind always
        // receives the layout's own root and not the parent. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The toolbar is checked first, so if it is absent the message names categoryToolbar
            // however many other views are also missing.
            id = R.id.categoryToolbar;
            Toolbar categoryToolbar = rootView.findViewById(R.id.categoryToolbar);
            if (categoryToolbar == null) {
                break missingId;
            }

            id = R.id.entertainment;
            CardView entertainment = rootView.findViewById(R.id.entertainment);
            if (entertainment == null) {
                break missingId;
            }

            id = R.id.entertainmentText;
            TextView entertainmentText = rootView.findViewById(R.id.entertainmentText);
            if (entertainmentText == null) {
                break missingId;
            }

            // Lookups run in this order. If football is missing, id holds R.id.football and the
            // footballText, play and title lookups are skipped, so the message names only
            // football.
            id = R.id.football;
            CardView football = rootView.findViewById(R.id.football);
            if (football == null) {
                break missingId;
            }

            id = R.id.footballText;
            TextView footballText = rootView.findViewById(R.id.footballText);
            if (footballText == null) {
                break missingId;
            }

            id = R.id.playEntertainment;
            ImageView playEntertainment = rootView.findViewById(R.id.playEntertainment);
            if (playEntertainment == null) {
                break missingId;
            }

            id = R.id.playFootball;
            ImageView playFootball = rootView.findViewById(R.id.playFootball);
            if (playFootball == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a NestedScrollView. Otherwise
            // this throws ClassCastException instead of the missing-view exception.
            return new FragmentCategoryBinding((NestedScrollView) rootView, categoryToolbar,
                    entertainment, entertainmentText, football, footballText, playEntertainment,
                    playFootball, title);
        }
        // getResourceName turns the numeric id held in id back into its resource name for the
        // message. This runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
