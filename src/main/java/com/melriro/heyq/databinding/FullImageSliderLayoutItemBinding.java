/*
 * Holds the single ImageView of the full_image_slider_layout_item layout, with a FrameLayout root.
 * inflate builds the layout and passes its root to bind, which fails at once with the resource
 * name if iv_auto_image_slider is absent.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class FullImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAutoImageSlider;

  private FullImageSliderLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAutoImageSlider) {
    this.rootView = rootView;
    this.ivAutoImageSlider = ivAutoImageSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout root rather than becoming the parent.
    View root = inflater.inflate(R.layout.full_image_slider_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    // With only one view to find, no labelled block is needed; the id constant is used directly
    // for both the lookup and the error message.
    ImageView ivAutoImageSlider = rootView.findViewById(R.id.iv_auto_image_slider);
    if (ivAutoImageSlider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_auto_image_slider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new FullImageSliderLayoutItemBinding((FrameLayout) rootView, ivAutoImageSlider);
  }
}
