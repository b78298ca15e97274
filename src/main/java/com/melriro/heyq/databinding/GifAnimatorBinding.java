/*
 * Wraps the gif_animator layout, exposing its ViewFlipper alongside the ConstraintLayout root.
 * inflate builds the layout and hands the root to bind, which throws with the flipper's resource
 * name if gif_flipper cannot be found beneath that root.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class GifAnimatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper gifFlipper;

  private GifAnimatorBinding(@NonNull ConstraintLayout rootView, @NonNull ViewFlipper gifFlipper) {
    this.rootView = rootView;
    this.gifFlipper = gifFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_animator, parent, false);
    // Adding the view here rather than through the inflater keeps the returned binding tied to the
    // layout root, not to parent; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifAnimatorBinding bind(@NonNull View rootView) {
    ViewFlipper gifFlipper = rootView.findViewById(R.id.gif_flipper);
    if (gifFlipper == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gif_flipper);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both references are final, so this binding keeps pointing at the views found now even if the
    // hierarchy later changes.
    return new GifAnimatorBinding((ConstraintLayout) rootView, gifFlipper);
  }
}
