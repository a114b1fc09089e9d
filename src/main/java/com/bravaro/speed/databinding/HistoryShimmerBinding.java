/*
 * Binds the history_shimmer layout, which uses the same four child ids as HistoryBinding
 * (amountQuiz, date, icon, narration) but has no field for its root. The inflate overloads build
 * the tree and pass the root to bind, which looks the four views up in that order and throws a
 * NullPointerException naming the first id not found.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

public final class HistoryShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountQuiz;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView narration;

  private HistoryShimmerBinding(@NonNull LinearLayout rootView, @NonNull TextView amountQuiz,
      @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView narration) {
    this.rootView = rootView;
    this.amountQuiz = amountQuiz;
    this.date = date;
    this.icon = icon;
    this.narration = narration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned even when a parent is given; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.history_shimmer, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.amountQuiz;
      TextView amountQuiz = rootView.findViewById(R.id.amountQuiz);
      if (amountQuiz == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.narration;
      TextView narration = rootView.findViewById(R.id.narration);
      if (narration == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new HistoryShimmerBinding((LinearLayout) rootView, amountQuiz, date, icon, narration);
    }
    // Example: with amountQuiz and date present but icon absent, id holds R.id.icon here and
    // narration was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
