/*
 * Gives typed access to the views of the fragment_withdraw layout, rooted at a ConstraintLayout.
 * The inflate overloads inflate that layout, optionally add it to a parent, and pass the root to
 * bind; bind resolves twelve child views by id in field order and builds the instance through the
 * private constructor. Lookup stops at the first null result and throws a NullPointerException
 * naming the missing id, so no instance is ever built with a null field.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById is generic, so the cast to AutoCompleteTextView happens on assignment in bind; a
   * view of an unrelated class under this id fails there with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView accountBankSelector;

  @NonNull
  public final TextInputEditText accountNumber;

  @NonNull
  public final TextInputEditText amountQuiz;

  /**
   * This and the other two TextInputLayout fields are Material containers, not editable text
   * views; getEditText() reaches the text field each one wraps.
   */
  @NonNull
  public final TextInputLayout editTextTextPersonName;

  @NonNull
  public final TextInputLayout editTextTextPersonName2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextInputLayout multiAutoCompleteTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final CardView withdrawCard;

  @NonNull
  public final Toolbar withdrawToolbar;

  /**
   * Several parameters share a type (two TextInputEditText, three TextInputLayout), so swapping
   * arguments in bind's call would still compile; the order there must match this list.
   */
  private FragmentWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView accountBankSelector, @NonNull TextInputEditText accountNumber,
      @NonNull TextInputEditText amountQuiz, @NonNull TextInputLayout editTextTextPersonName,
      @NonNull TextInputLayout editTextTextPersonName2, @NonNull ImageView imageView4,
      @NonNull TextInputLayout multiAutoCompleteTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView textView4, @NonNull Button withdrawButton, @NonNull CardView withdrawCard,
      @NonNull Toolbar withdrawToolbar) {
    this.rootView = rootView;
    this.accountBankSelector = accountBankSelector;
    this.accountNumber = accountNumber;
    this.amountQuiz = amountQuiz;
    this.editTextTextPersonName = editTextTextPersonName;
    this.editTextTextPersonName2 = editTextTextPersonName2;
    this.imageView4 = imageView4;
    this.multiAutoCompleteTextView = multiAutoCompleteTextView;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.withdrawButton = withdrawButton;
    this.withdrawCard = withdrawCard;
    this.withdrawToolbar = withdrawToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when a parent is
    // supplied; the parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any break jumps to the error code after this block; reaching the return means all twelve
    // views were found.
    missingId: {
      id = R.id.accountBankSelector;
      AutoCompleteTextView accountBankSelector = rootView.findViewById(R.id.accountBankSelector);
      if (accountBankSelector == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextInputEditText accountNumber = rootView.findViewById(R.id.accountNumber);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amountQuiz;
      TextInputEditText amountQuiz = rootView.findViewById(R.id.amountQuiz);
      if (amountQuiz == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      TextInputLayout editTextTextPersonName = rootView.findViewById(R.id.editTextTextPersonName);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName2;
      TextInputLayout editTextTextPersonName2 = rootView.findViewById(R.id.editTextTextPersonName2);
      if (editTextTextPersonName2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.multiAutoCompleteTextView;
      TextInputLayout multiAutoCompleteTextView = rootView.findViewById(R.id.multiAutoCompleteTextView);
      if (multiAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      Button withdrawButton = rootView.findViewById(R.id.withdrawButton);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdrawCard;
      CardView withdrawCard = rootView.findViewById(R.id.withdrawCard);
      if (withdrawCard == null) {
        break missingId;
      }

      id = R.id.withdrawToolbar;
      Toolbar withdrawToolbar = rootView.findViewById(R.id.withdrawToolbar);
      if (withdrawToolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a non-ConstraintLayout root gives
      // ClassCastException instead of the missing-view message.
      return new FragmentWithdrawBinding((ConstraintLayout) rootView, accountBankSelector,
          accountNumber, amountQuiz, editTextTextPersonName, editTextTextPersonName2, imageView4,
          multiAutoCompleteTextView, progressBar, textView4, withdrawButton, withdrawCard,
          withdrawToolbar);
    }
    // Example: if accountNumber is missing, the second lookup breaks with id equal to
    // R.id.accountNumber, and that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here rather than as a null field, which keeps the @NonNull
    // annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
