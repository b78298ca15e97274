/*
 * Binds the activity_add_address layout, whose root is a RelativeLayout, to typed fields for its
 * button, indicator and text line. inflate creates the tree and passes it to bind. bind resolves
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout profileLayout;

  private ActivityAddAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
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
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; with
      // done_button present and indicatorView absent, the message names indicatorView.
      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // profileLayout is the root itself rather than a looked-up child, so it and rootView are the
      // same object and this step can never break out.
      RelativeLayout profileLayout = (RelativeLayout) rootView;

      return new ActivityAddAddressBinding((RelativeLayout) rootView, doneButton, indicatorView,
          line, profileLayout);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
