/*
 * Binds the activity_auth layout, whose root is a ConstraintLayout, to typed fields for an image,
 * a progress bar and a Google SignInButton. inflate builds the view tree and hands it to bind,
 * which looks up each child by id and throws if any is absent. The finished object exposes those
 * views as public final fields and the root through getRoot.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.gms.common.SignInButton;

public final class ActivityAuthBinding implements ViewBinding {
    public final ImageView imageView2;
    public final ProgressBar loginProgress;
    private final ConstraintLayout rootView;
    public final SignInButton signInButton;

    private ActivityAuthBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar, SignInButton signInButton2) {
        this.rootView = constraintLayout;
        this.imageView2 = imageView;
        this.loginProgress = progressBar;
        this.signInButton = signInButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAuthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing false to the inflater means the parent only supplies layout params. Attaching
     * happens separately, and only when z is true.
     */
    public static ActivityAuthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_auth, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before each lookup, i is set to the id being searched, so the exception names the first
     * missing child. The checks run in the order imageView2, login_progress, sign_in_button.
     */
    public static ActivityAuthBinding bind(View view) {
        int i = R.id.imageView2;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView2);
        if (imageView != null) {
            i = R.id.login_progress;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.login_progress);
            if (progressBar != null) {
                i = R.id.sign_in_button;
                SignInButton signInButton = (SignInButton) view.findViewById(R.id.sign_in_button);
                if (signInButton != null) {
                    return new ActivityAuthBinding((ConstraintLayout) view, imageView, progressBar, signInButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
