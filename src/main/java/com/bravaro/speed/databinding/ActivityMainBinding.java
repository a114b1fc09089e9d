/*
 * Binds the activity_main layout to typed references for a bottom navigation bar, loader and
 * connection sections, two Lottie animations, a notification image with its title and description,
 * and continue and quit buttons. inflate creates the tree and calls bind, which looks up thirteen
 * children in a fixed order, records the id under test in i, and throws with that id's resource
 * name at the first null. Only when every lookup succeeds is the root cast to ConstraintLayout and
 * the binding built, exposing the views through public final fields and getRoot.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravaro.speed.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;
    public final ImageView circle;
    public final ConstraintLayout connection;
    public final Button continueGame;
    public final TextView description;
    public final Toolbar internetConnection;
    public final ConstraintLayout loader;
    public final LottieAnimationView loaderAnimation;
    public final LottieAnimationView lottieAnimationView;
    public final ConstraintLayout main;
    public final ImageView notify;
    public final Button quit;
    /**
     * rootView is private and exposed only through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView titleNotify;

    /**
     * Mapping is positional: constraintLayout3 goes to loader, constraintLayout4 to main,
     * lottieAnimationView2 to loaderAnimation and lottieAnimationView3 to lottieAnimationView.
     * Reordering arguments of the same type therefore swaps views without any error.
     */
    private ActivityMainBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, ImageView imageView, ConstraintLayout constraintLayout2, Button button, TextView textView, Toolbar toolbar, ConstraintLayout constraintLayout3, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, ConstraintLayout constraintLayout4, ImageView imageView2, Button button2, TextView textView2) {
        this.rootView = constraintLayout;
        this.bottomNavigation = bottomNavigationView;
        this.circle = imageView;
        this.connection = constraintLayout2;
        this.continueGame = button;
        this.description = textView;
        this.internetConnection = toolbar;
        this.loader = constraintLayout3;
        this.loaderAnimation = lottieAnimationView2;
        this.lottieAnimationView = lottieAnimationView3;
        this.main = constraintLayout4;
        this.notify = imageView2;
        this.quit = button2;
        this.titleNotify = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut that passes no parent and does not attach the view.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. addView runs afterward when z is
     * true and throws if viewGroup is null.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nesting makes the checks stop at the first failure, so no later id is searched once a
     * lookup returns null. For example, a layout lacking continue_game leaves i at
     * R.id.continue_game, so the exception reports that name and the lookups from description
     * through titleNotify are skipped.
     */
    public static ActivityMainBinding bind(View view) {
        int i = R.id.bottomNavigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) view.findViewById(R.id.bottomNavigation);
        if (bottomNavigationView != null) {
            i = R.id.circle;
            ImageView imageView = (ImageView) view.findViewById(R.id.circle);
            if (imageView != null) {
                i = R.id.connection;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.connection);
                if (constraintLayout != null) {
                    // Layout ids such as continue_game use underscores while the field is
                    // continueGame, and error messages show the resource name.
                    i = R.id.continue_game;
                    Button button = (Button) view.findViewById(R.id.continue_game);
                    if (button != null) {
                        i = R.id.description;
                        TextView textView = (TextView) view.findViewById(R.id.description);
                        if (textView != null) {
                            i = R.id.internetConnection;
                            Toolbar toolbar = (Toolbar) view.findViewById(R.id.internetConnection);
                            if (toolbar != null) {
                                i = R.id.loader;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.loader);
                                if (constraintLayout2 != null) {
                                    i = R.id.loaderAnimation;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.loaderAnimation);
                                    if (lottieAnimationView != null) {
                                        i = R.id.lottieAnimationView;
                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
                                        if (lottieAnimationView2 != null) {
                                            i = R.id.main;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.main);
                                            if (constraintLayout3 != null) {
                                                i = R.id.notify;
                                                ImageView imageView2 = (ImageView) view.findViewById(R.id.notify);
                                                if (imageView2 != null) {
                                                    i = R.id.quit;
                                                    Button button2 = (Button) view.findViewById(R.id.quit);
                                                    if (button2 != null) {
                                                        i = R.id.titleNotify;
                                                        TextView textView2 = (TextView) view.findViewById(R.id.titleNotify);
                                                        if (textView2 != null) {
                                                            // The root cast comes last, so a root of another
                                                            // type raises ClassCastException instead of the
                                                            // missing-view error.
                                                            return new ActivityMainBinding((ConstraintLayout) view, bottomNavigationView, imageView, constraintLayout, button, textView, toolbar, constraintLayout2, lottieAnimationView, lottieAnimationView2, constraintLayout3, imageView2, button2, textView2);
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
        }
        // Reached only after a failed lookup; the message joins a fixed prefix with the resource
        // name for i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
