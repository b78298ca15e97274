/*
 * Wraps the store_details_nutritional_info layout, whose root is a ConstraintLayout and which
 * exposes no child views. Both inflate methods end in bind, which only checks the root and wraps
 * it.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class StoreDetailsNutritionalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StoreDetailsNutritionalInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailsNutritionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailsNutritionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_details_nutritional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailsNutritionalInfoBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because no id lookup happens here that would otherwise surface
    // the problem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ConstraintLayout.
    return new StoreDetailsNutritionalInfoBinding((ConstraintLayout) rootView);
  }
}
