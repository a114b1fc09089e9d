/*
 * Supplies the navigation action from the category fragment to the mode fragment as an
 * argument-free NavDirections; the private constructor leaves only the static factory.
 */
package com.bravaro.speed.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bravaro.speed.R;

public class CategoryFragmentDirections {
  private CategoryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCategoryFragmentToModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_categoryFragment_to_modeFragment);
  }
}
