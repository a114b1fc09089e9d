/*
 * Binds the history layout: inflate builds the LinearLayout tree and passes its root to bind,
 * which resolves four child views by id and reuses the root itself as the history field. A missing
 * child stops the remaining lookups and becomes a NullPointerException naming that id.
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

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountQuiz;

  @NonNull
  public final TextView date;

  /**
   * Refers to the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView narration;

  private HistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView amountQuiz,
      @NonNull TextView date, @NonNull LinearLayout history, @NonNull ImageView icon,
      @NonNull TextView narration) {
    this.rootView = rootView;
    this.amountQuiz = amountQuiz;
    this.date = date;
    this.history = history;
    this.icon = icon;
    this.narration = narration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.history, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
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

      // The history view is the root itself, so there is no lookup and id is left unchanged;
      // because this cast runs between the date and icon lookups, a non-LinearLayout root throws
      // ClassCastException before icon is searched.
      LinearLayout history = (LinearLayout) rootView;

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

      return new HistoryBinding((LinearLayout) rootView, amountQuiz, date, history, icon,
          narration);
    }
    // Example: if narration is missing, the fourth lookup breaks with id set to R.id.narration,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
