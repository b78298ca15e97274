/*
 * Wraps R.layout.activity_image_full_view, holding its ConstraintLayout root and one ImageView
 * found by ID. inflate builds the view tree, and bind either resolves that single child or throws.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ActivityImageFullViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageZoomView;

  private ActivityImageFullViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageZoomView) {
    this.rootView = rootView;
    this.imageZoomView = imageZoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_image_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullViewBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block keeps the shared failure path: if
    // image_zoom_view is absent, id still holds it and the throw below names it.
    missingId: {
      id = R.id.image_zoom_view;
      ImageView imageZoomView = rootView.findViewById(id);
      if (imageZoomView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityImageFullViewBinding((ConstraintLayout) rootView, imageZoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
