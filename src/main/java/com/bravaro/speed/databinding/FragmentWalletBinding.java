/*
 * Binds the fragment_wallet layout: the inflate overloads build its view tree and delegate to
 * bind, which resolves eight child views by id and wraps them with the NestedScrollView root.
 * Lookups run in field order and stop at the first null result, which becomes a
 * NullPointerException naming that id; otherwise every public field is set once and never
 * reassigned.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravaro.speed.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final CardView deposit;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * Only a reference to the Lottie view is held here; nothing in this class starts, stops or
   * configures its animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Likewise only a reference; the shimmer effect is not started or stopped by this class.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final CardView withdraw;

  private FragmentWalletBinding(@NonNull NestedScrollView rootView, @NonNull TextView balance,
      @NonNull TextView balanceText, @NonNull CardView deposit, @NonNull LinearLayout emptyState,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull CardView withdraw) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceText = balanceText;
    this.deposit = deposit;
    this.emptyState = emptyState;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams from the
    // parent yet still return the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and falls through to the error code below it,
    // skipping the return.
    missingId: {
      id = R.id.balance;
      TextView balance = rootView.findViewById(R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = rootView.findViewById(R.id.balanceText);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.deposit;
      CardView deposit = rootView.findViewById(R.id.deposit);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = rootView.findViewById(R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = rootView.findViewById(R.id.shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.withdraw;
      CardView withdraw = rootView.findViewById(R.id.withdraw);
      if (withdraw == null) {
        break missingId;
      }

      // The cast runs after all eight lookups succeed, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new FragmentWalletBinding((NestedScrollView) rootView, balance, balanceText, deposit,
          emptyState, lottieAnimationView, recyclerView, shimmer, withdraw);
    }
    // getResourceName turns the int id into "package:type/entry", e.g.
    // "com.bravaro.speed:id/shimmer". Only the first view missing in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without shimmer passes the first six lookups, breaks at the seventh with
    // id equal to R.id.shimmer, and withdraw is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
