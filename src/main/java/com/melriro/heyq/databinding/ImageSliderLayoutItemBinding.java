/*
 * Holds the ImageView of the image_slider_layout_item layout under a FrameLayout root. It has the
 * same shape as the full-image slider binding but is tied to its own layout resource. inflate
 * builds the layout and passes it to bind, which throws with the resource name if
 * iv_auto_image_slider is absent.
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

public final class ImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAutoImageSlider;

  private ImageSliderLayoutItemBinding(@NonNull FrameLayout rootView,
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
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    // The same id constant serves both slider layouts, but the lookup is confined to this
    // rootView, so it resolves only the view in this item's tree.
    ImageView ivAutoImageSlider = rootView.findViewById(R.id.iv_auto_image_slider);
    if (ivAutoImageSlider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_auto_image_slider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for the cast to hold.
    return new ImageSliderLayoutItemBinding((FrameLayout) rootView, ivAutoImageSlider);
  }
}
