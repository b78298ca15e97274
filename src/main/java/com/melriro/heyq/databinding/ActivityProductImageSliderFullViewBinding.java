/*
 * Binds the activity_product_image_slider_full_view layout, whose FrameLayout root holds a single
 * required SliderView. inflate builds the tree and calls bind, which fails with a
 * NullPointerException naming product_full_image_slider if that view is absent.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityProductImageSliderFullViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SliderView productFullImageSlider;

  private ActivityProductImageSliderFullViewBinding(@NonNull FrameLayout rootView,
      @NonNull SliderView productFullImageSlider) {
    this.rootView = rootView;
    this.productFullImageSlider = productFullImageSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductImageSliderFullViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductImageSliderFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_image_slider_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductImageSliderFullViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.product_full_image_slider;
      SliderView productFullImageSlider = rootView.findViewById(id);
      if (productFullImageSlider == null) {
        break missingId;
      }

      // Reached only when the slider was found; the FrameLayout cast then throws
      // ClassCastException if the root has another type.
      return new ActivityProductImageSliderFullViewBinding((FrameLayout) rootView,
          productFullImageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
