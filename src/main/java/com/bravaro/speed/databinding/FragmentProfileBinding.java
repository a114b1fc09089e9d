/*
 * Holds typed references to the views of the fragment_profile layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up twenty child views by id in the same order as the fields and passes them, with the
 * root, to the private constructor. The first lookup that returns null ends the chain with a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * root stays private and is exposed through getRoot as a NestedScrollView.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravaro.speed.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; every
 * field is final and set once.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView community;

  @NonNull
  public final ImageView communityIcon;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView faq;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView gmail;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView howIcon;

  @NonNull
  public final TextView howItWorks;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView manual;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView one;

  @NonNull
  public final ImageView policy;

  @NonNull
  public final Toolbar profileToolbar;

  @NonNull
  public final View view10;

  @NonNull
  public final ImageView youtube;

  /**
   * Stores the arguments without checking them; bind, its only caller here, has already rejected
   * every null before calling.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView community,
      @NonNull ImageView communityIcon, @NonNull TextView email, @NonNull TextView faq,
      @NonNull ImageView faqIcon, @NonNull TextView follow, @NonNull ImageView gmail,
      @NonNull ImageView helpIcon, @NonNull ImageView howIcon, @NonNull TextView howItWorks,
      @NonNull ImageView image, @NonNull ImageView instagram, @NonNull Button logout,
      @NonNull TextView manual, @NonNull TextView name, @NonNull ImageView one,
      @NonNull ImageView policy, @NonNull Toolbar profileToolbar, @NonNull View view10,
      @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.community = community;
    this.communityIcon = communityIcon;
    this.email = email;
    this.faq = faq;
    this.faqIcon = faqIcon;
    this.follow = follow;
    this.gmail = gmail;
    this.helpIcon = helpIcon;
    this.howIcon = howIcon;
    this.howItWorks = howItWorks;
    this.image = image;
    this.instagram = instagram;
    this.logout = logout;
    this.manual = manual;
    this.name = name;
    this.one = one;
    this.policy = policy;
    this.profileToolbar = profileToolbar;
    this.view10 = view10;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes take no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Every break leaves this block and lands on the error code after it; the block otherwise ends
    // in a return, so the error code runs only after a failed lookup.
    missingId: {
      id = R.id.community;
      // findViewById searches rootView and its descendants; if an id appears more than once, the
      // first match found is used.
      TextView community = rootView.findViewById(R.id.community);
      if (community == null) {
        break missingId;
      }

      id = R.id.community_icon;
      ImageView communityIcon = rootView.findViewById(R.id.community_icon);
      if (communityIcon == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = rootView.findViewById(R.id.faq);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = rootView.findViewById(R.id.faqIcon);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(R.id.follow);
      if (follow == null) {
        break missingId;
      }

      id = R.id.gmail;
      ImageView gmail = rootView.findViewById(R.id.gmail);
      if (gmail == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = rootView.findViewById(R.id.helpIcon);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.howIcon;
      ImageView howIcon = rootView.findViewById(R.id.howIcon);
      if (howIcon == null) {
        break missingId;
      }

      id = R.id.howItWorks;
      TextView howItWorks = rootView.findViewById(R.id.howItWorks);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(R.id.instagram);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = rootView.findViewById(R.id.logout);
      if (logout == null) {
        break missingId;
      }

      id = R.id.manual;
      TextView manual = rootView.findViewById(R.id.manual);
      if (manual == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.one;
      ImageView one = rootView.findViewById(R.id.one);
      if (one == null) {
        break missingId;
      }

      id = R.id.policy;
      ImageView policy = rootView.findViewById(R.id.policy);
      if (policy == null) {
        break missingId;
      }

      id = R.id.profileToolbar;
      Toolbar profileToolbar = rootView.findViewById(R.id.profileToolbar);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = rootView.findViewById(R.id.youtube);
      if (youtube == null) {
        break missingId;
      }

      // Example: if R.id.follow is absent, the sixth lookup breaks with id set to R.id.follow, and
      // gmail through youtube are never searched.
      return new FragmentProfileBinding((NestedScrollView) rootView, community, communityIcon,
          email, faq, faqIcon, follow, gmail, helpIcon, howIcon, howItWorks, image, instagram,
          logout, manual, name, one, policy, profileToolbar, view10, youtube);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view here keeps null out of the @NonNull fields instead of failing later
    // at the point of use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
