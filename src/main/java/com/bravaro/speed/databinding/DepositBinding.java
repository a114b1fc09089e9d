/*
 * Inflates or wraps the deposit layout, a MaterialCardView root holding a text input field, a
 * close ImageView, a button and a ProgressBar. bind looks up each child by id, stops at the first
 * missing one with a NullPointerException naming it, and otherwise builds the binding through the
 * private constructor. depositContainer is not searched for: it is the root itself, so the binding
 * holds that card under two names.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DepositBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText amountDeposit;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button depositButton;

  /**
   * Same object as rootView, so changes made through depositContainer or through getRoot affect
   * one view.
   */
  @NonNull
  public final MaterialCardView depositContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textInputAmountDeposit;

  private DepositBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText amountDeposit, @NonNull ImageView close,
      @NonNull Button depositButton, @NonNull MaterialCardView depositContainer,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout textInputAmountDeposit) {
    this.rootView = rootView;
    this.amountDeposit = amountDeposit;
    this.close = close;
    this.depositButton = depositButton;
    this.depositContainer = depositContainer;
    this.progressBar = progressBar;
    this.textInputAmountDeposit = textInputAmountDeposit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the card, not parent; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amountDeposit;
      TextInputEditText amountDeposit = rootView.findViewById(id);
      if (amountDeposit == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.depositButton;
      Button depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id, so no null check follows and id is not
      // updated. A root that is not a MaterialCardView throws ClassCastException here, before
      // progressBar and textInputAmountDeposit are looked up.
      MaterialCardView depositContainer = (MaterialCardView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textInputAmountDeposit;
      TextInputLayout textInputAmountDeposit = rootView.findViewById(id);
      if (textInputAmountDeposit == null) {
        break missingId;
      }

      // rootView and depositContainer receive the same card object.
      return new DepositBinding((MaterialCardView) rootView, amountDeposit, close, depositButton,
          depositContainer, progressBar, textInputAmountDeposit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
