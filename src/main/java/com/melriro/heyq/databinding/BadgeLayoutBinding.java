/*
 * Binds the badge_layout view tree, a FrameLayout holding an image, a count text and a title text,
 * to typed fields. Callers either inflate the layout, which then calls bind on its root, or call
 * bind on an existing view. bind checks the three children in turn and throws, naming the first
 * one that is missing.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class BadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView customTabImageView;

  @NonNull
  public final TextView customTabTextViewCount;

  @NonNull
  public final TextView titletabBar;

  private BadgeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView customTabImageView,
      @NonNull TextView customTabTextViewCount, @NonNull TextView titletabBar) {
    this.rootView = rootView;
    this.customTabImageView = customTabImageView;
    this.customTabTextViewCount = customTabTextViewCount;
    this.titletabBar = titletabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the parent can shape the layout parameters, while any requested
    // attach happens through addView. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView customTabImageView = rootView.findViewById(R.id.custom_tab_imageView);
      if (customTabImageView == null) {
        id = R.id.custom_tab_imageView;
        break missingId;
      }
      TextView customTabTextViewCount = rootView.findViewById(R.id.custom_tab_textView_count);
      if (customTabTextViewCount == null) {
        id = R.id.custom_tab_textView_count;
        break missingId;
      }
      // Checked last, so titletabBar is reported only when the image and count views were both
      // found.
      TextView titletabBar = rootView.findViewById(R.id.titletabBar);
      if (titletabBar == null) {
        id = R.id.titletabBar;
        break missingId;
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException after all three
      // lookups succeed.
      return new BadgeLayoutBinding((FrameLayout) rootView, customTabImageView,
          customTabTextViewCount, titletabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
