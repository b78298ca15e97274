/*
 * Binds the activity_share_image layout, whose ConstraintLayout root holds an ImageView and a
 * plain View, and exposes both as fields after one ID lookup each. inflate builds the view tree
 * and hands it to bind, which throws if either ID is absent.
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

public final class ActivityShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View shareView;

  private ActivityShareImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull View shareView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is requested. A given parent is used for layout
    // params only, and addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // shareView is typed as a plain View, so any widget class placed at share_view satisfies
      // this lookup.
      id = R.id.share_view;
      View shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      return new ActivityShareImageBinding((ConstraintLayout) rootView, imageView2, shareView);
    }
    // id still holds imageView2 or share_view, whichever lookup broke out of the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
