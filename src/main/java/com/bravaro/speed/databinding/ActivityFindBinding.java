/*
 * Binds the activity_find layout to typed references: two ConstraintLayout sections, an error
 * CardView, an image, two Toolbars, two Lottie animations, a progress bar and three text views.
 * inflate builds the view tree without attaching and passes it to bind. bind finds twelve children
 * by id in a fixed order and constructs the binding only when all of them are present. The root,
 * cast to ConstraintLayout, is returned by getRoot, and the children stay reachable through public
 * final fields.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravaro.speed.R;

public final class ActivityFindBinding implements ViewBinding {
    public final ConstraintLayout connectionFind;
    public final CardView errorCard;
    public final ImageView imageView4;
    public final Toolbar internetFindIcon;
    public final LottieAnimationView lottieAnimationView;
    public final LottieAnimationView lottieAnimationView3;
    public final ConstraintLayout mainFind;
    public final ProgressBar progressed;
    private final ConstraintLayout rootView;
    public final TextView searchText;
    public final TextView secondText;
    public final TextView textView4;
    public final Toolbar toolbarSearch;

    /**
     * Arguments map by position: lottieAnimationView2 is stored in field lottieAnimationView and
     * constraintLayout3 in mainFind. The two Toolbars go to internetFindIcon and then
     * toolbarSearch.
     */
    private ActivityFindBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, Toolbar toolbar, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, ConstraintLayout constraintLayout3, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, Toolbar toolbar2) {
        this.rootView = constraintLayout;
        this.connectionFind = constraintLayout2;
        this.errorCard = cardView;
        this.imageView4 = imageView;
        this.internetFindIcon = toolbar;
        this.lottieAnimationView = lottieAnimationView2;
        this.lottieAnimationView3 = lottieAnimationView3;
        this.mainFind = constraintLayout3;
        this.progressed = progressBar;
        this.searchText = textView;
        this.secondText = textView2;
        this.textView4 = textView3;
        this.toolbarSearch = toolbar2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFindBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent only provides layout params. When z is true the view is
     * added with addView, which needs a non-null viewGroup.
     */
    public static ActivityFindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_find, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in the order connectionFind, errorCard, imageView4, internetFindIcon,
     * lottieAnimationView, lottieAnimationView3, main_find, progressed, searchText, secondText,
     * textView4, toolbarSearch. i is updated before each one, so the thrown message names the
     * first id that returns null. If errorCard is absent, for instance, i equals R.id.errorCard
     * and the ten later ids are not searched.
     */
    public static ActivityFindBinding bind(View view) {
        // Starting i at the first id means even a failure on the very first lookup reports a valid
        // resource name.
        int i = R.id.connectionFind;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.connectionFind);
        if (constraintLayout != null) {
            i = R.id.errorCard;
            CardView cardView = (CardView) view.findViewById(R.id.errorCard);
            if (cardView != null) {
                i = R.id.imageView4;
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView4);
                if (imageView != null) {
                    i = R.id.internetFindIcon;
                    Toolbar toolbar = (Toolbar) view.findViewById(R.id.internetFindIcon);
                    if (toolbar != null) {
                        i = R.id.lottieAnimationView;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
                        if (lottieAnimationView != null) {
                            i = R.id.lottieAnimationView3;
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView3);
                            if (lottieAnimationView2 != null) {
                                i = R.id.main_find;
                                // The layout id main_find becomes the mainFind field, and error
                                // messages show the resource name, not the field name.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.main_find);
                                if (constraintLayout2 != null) {
                                    i = R.id.progressed;
                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressed);
                                    if (progressBar != null) {
                                        i = R.id.searchText;
                                        TextView textView = (TextView) view.findViewById(R.id.searchText);
                                        if (textView != null) {
                                            i = R.id.secondText;
                                            TextView textView2 = (TextView) view.findViewById(R.id.secondText);
                                            if (textView2 != null) {
                                                i = R.id.textView4;
                                                TextView textView3 = (TextView) view.findViewById(R.id.textView4);
                                                if (textView3 != null) {
                                                    i = R.id.toolbarSearch;
                                                    Toolbar toolbar2 = (Toolbar) view.findViewById(R.id.toolbarSearch);
                                                    if (toolbar2 != null) {
                                                        // A root that is not a ConstraintLayout fails this
                                                        // cast with ClassCastException, and only after all
                                                        // twelve children were found.
                                                        return new ActivityFindBinding((ConstraintLayout) view, constraintLayout, cardView, imageView, toolbar, lottieAnimationView, lottieAnimationView2, constraintLayout2, progressBar, textView, textView2, textView3, toolbar2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry form of the id. A null view passed to
        // bind fails earlier, at the first findViewById call.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
