/*
 * Binds the withdraw layout, whose MaterialCardView root holds a dismiss button, an image and two
 * TextViews, to typed fields. Both inflate overloads inflate the layout and pass the root to bind,
 * which checks each child by id in order and throws with the name of the first absent one. A
 * binding is therefore only returned when all four children were found.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.material.card.MaterialCardView;

public final class WithdrawBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView oops;

  @NonNull
  public final TextView something;

  @NonNull
  public final MaterialCardView successContainer;

  private WithdrawBinding(@NonNull MaterialCardView rootView, @NonNull Button dismissButton,
      @NonNull ImageView image, @NonNull TextView oops, @NonNull TextView something,
      @NonNull MaterialCardView successContainer) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.image = image;
    this.oops = oops;
    this.something = something;
    this.successContainer = successContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent lends only layout params; it is attached
    // below just when attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing
    int id;
    missingId: {
      // id is reassigned before every lookup so the break leaves it on the failing view; a missing
      // oops after dismiss_button and image were found reports R.id.oops.
      id = R.id.dismiss_button;
      Button dismissButton = rootView.findViewById(R.id.dismiss_button);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.oops;
      TextView oops = rootView.findViewById(R.id.oops);
      if (oops == null) {
        break missingId;
      }

      id = R.id.something;
      TextView something = rootView.findViewById(R.id.something);
      if (something == null) {
        break missingId;
      }

      // successContainer is the same object as the root, so getRoot() and successContainer refer
      // to one card and no lookup or null check is needed.
      MaterialCardView successContainer = (MaterialCardView) rootView;

      return new WithdrawBinding((MaterialCardView) rootView, dismissButton, image, oops, something,
          successContainer);
    }
    // getResourceName converts the id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
