/*
 * Wraps one inflated nav_header_main tree and keeps a final reference to each of its required
 * views. Both inflate overloads end in bind, which looks up five children by id in order and takes
 * the root itself as profileNavDetail. It throws a NullPointerException naming the first id it
 * cannot find, and a root that is not a LinearLayout causes a ClassCastException.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class NavHeaderMainBinding implements ViewBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button navProfileButton;

  @NonNull
  public final RelativeLayout priceLinearLayout;

  @NonNull
  public final TextView profileName;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for a child view.
   */
  @NonNull
  public final LinearLayout profileNavDetail;

  @NonNull
  public final TextView profileNumber;

  @NonNull
  private final LinearLayout rootView;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Button navProfileButton, @NonNull RelativeLayout priceLinearLayout,
      @NonNull TextView profileName, @NonNull LinearLayout profileNavDetail,
      @NonNull TextView profileNumber) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navProfileButton = navProfileButton;
    this.priceLinearLayout = priceLinearLayout;
    this.profileName = profileName;
    this.profileNavDetail = profileNavDetail;
    this.profileNumber = profileNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's own root; when attachToParent
    // is true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A failed lookup breaks out with id holding that view's id, so when several views are absent
    // only the first in this order is reported; a missing imageView is named even if
    // profile_number is missing too.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navProfileButton;
      Button navProfileButton = rootView.findViewById(id);
      if (navProfileButton == null) {
        break missingId;
      }

      id = R.id.price_linear_layout;
      RelativeLayout priceLinearLayout = rootView.findViewById(id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no null check; a root of any other type throws
      // ClassCastException here.
      LinearLayout profileNavDetail = (LinearLayout) rootView;

      id = R.id.profile_number;
      TextView profileNumber = rootView.findViewById(id);
      if (profileNumber == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, imageView, navProfileButton,
          priceLinearLayout, profileName, profileNavDetail, profileNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
