/*
 * Binds the views of the quit layout, a MaterialCardView root holding two TextViews, a button,
 * three images and a progress bar, to typed final fields so callers avoid repeated lookups. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds each child by id in
 * a fixed order and throws on the first absent one. bind can also be called directly on a view
 * that is already inflated.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.material.card.MaterialCardView;

public final class QuitBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar progressQuit;

  @NonNull
  public final MaterialCardView quitContainer;

  @NonNull
  public final ImageView stay;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the binding.
   */
  private QuitBinding(@NonNull MaterialCardView rootView, @NonNull TextView description,
      @NonNull Button errorButton, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull ProgressBar progressQuit, @NonNull MaterialCardView quitContainer,
      @NonNull ImageView stay, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.errorButton = errorButton;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.progressQuit = progressQuit;
    this.quitContainer = quitContainer;
    this.stay = stay;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; it is added below only when attachToParent is true, so it is never
    // attached twice.
    View root = inflater.inflate(R.layout.quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing
    int id;
    // id is set before each lookup, so a break leaves id on the view that was missing: if
    // description is found but error_button is not, id equals R.id.error_button and the later
    // lookups never run.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = rootView.findViewById(R.id.error_button);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.progress_quit;
      ProgressBar progressQuit = rootView.findViewById(R.id.progress_quit);
      if (progressQuit == null) {
        break missingId;
      }

      // quitContainer is the root itself, cast rather than searched for, so it needs no null
      // check; a root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView quitContainer = (MaterialCardView) rootView;

      id = R.id.stay;
      ImageView stay = rootView.findViewById(R.id.stay);
      if (stay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new QuitBinding((MaterialCardView) rootView, description, errorButton, imageView,
          imageView3, progressQuit, quitContainer, stay, title);
    }
    // getResourceName turns the numeric id into its package:id/entry name so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
