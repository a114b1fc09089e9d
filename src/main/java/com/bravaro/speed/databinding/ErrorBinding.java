/*
 * Wraps the error card and its child views so callers reach them as typed fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by id and
 * returns a filled instance, or throws naming the first id it could not find. The card root also
 * serves as errorContainer.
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

public final class ErrorBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button errorButton;

    @NonNull
    public final MaterialCardView errorContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a view.
     */
    private ErrorBinding(@NonNull MaterialCardView rootView, @NonNull TextView description,
            @NonNull Button errorButton, @NonNull MaterialCardView errorContainer,
            @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.errorButton = errorButton;
        this.errorContainer = errorContainer;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the layout file are not applied
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout root rather than the
        // parent. Attaching is done by addView below, so callers passing true must also pass a
        // non-null parent.
        View root = inflater.inflate(R.layout.error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.errorButton;
            Button errorButton = rootView.findViewById(R.id.errorButton);
            if (errorButton == null) {
                break missingId;
            }

            // No lookup is needed because the container is the root view itself, so errorContainer
            // and getRoot() are the same object. A root that is not a MaterialCardView fails here
            // with ClassCastException.
            MaterialCardView errorContainer = (MaterialCardView) rootView;

            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            return new ErrorBinding((MaterialCardView) rootView, description, errorButton,
                    errorContainer, image, title);
        }
        // Reached only through a break, with id holding the first lookup that failed, e.g. image
        // when both image and title are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
