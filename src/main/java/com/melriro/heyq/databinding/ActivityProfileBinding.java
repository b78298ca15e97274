/*
 * Binds the activity_profile layout, whose RelativeLayout root also serves as profileLayout.
 * inflate builds the tree and calls bind, which checks three child ids and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  /**
   * Same object as the root returned by getRoot; bind sets it by casting the root, not by looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout profileLayout;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull RelativeLayout profileLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.indicatorView = indicatorView;
    this.line = line;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // No id check is made for this field, so it cannot cause the missing-view error; if the root
      // is not a RelativeLayout, the cast throws ClassCastException instead.
      RelativeLayout profileLayout = (RelativeLayout) rootView;

      return new ActivityProfileBinding((RelativeLayout) rootView, doneButton, indicatorView, line,
          profileLayout);
    }
    // Only done_button, indicator_view or line can reach here, and the first missing one in check
    // order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
