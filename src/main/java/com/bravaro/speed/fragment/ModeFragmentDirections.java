/*
 * Supplies the navigation action from the mode fragment to the category fragment as an
 * argument-free NavDirections; the private constructor leaves only the static factory.
 */
package com.bravaro.speed.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bravaro.speed.R;

public class ModeFragmentDirections {
  private ModeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionModeFragmentToCategoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_modeFragment_to_categoryFragment);
  }
}
