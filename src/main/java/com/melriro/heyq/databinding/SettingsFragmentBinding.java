/*
 * Gives typed access to the views of the settings_fragment layout: two table rows, two relative
 * layouts with their icons, and three text views under a ConstraintLayout root. Inflating creates
 * the tree and hands its root to bind. Bind finds all nine children by id in field order, stops at
 * the first one that is absent, and stores them in an instance whose fields never change after
 * construction.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableRow firstrow;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout logRelLayout;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final RelativeLayout phoneRelLayout;

  @NonNull
  public final TableRow secondrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTwo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TableRow firstrow,
      @NonNull TextView line, @NonNull RelativeLayout logRelLayout, @NonNull ImageView logoutIcon,
      @NonNull ImageView phoneIcon, @NonNull RelativeLayout phoneRelLayout,
      @NonNull TableRow secondrow, @NonNull TextView title, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.firstrow = firstrow;
    this.line = line;
    this.logRelLayout = logRelLayout;
    this.logoutIcon = logoutIcon;
    this.phoneIcon = phoneIcon;
    this.phoneRelLayout = phoneRelLayout;
    this.secondrow = secondrow;
    this.title = title;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes layout params during inflation. Adding is done separately
   * so that bind receives the inflated root, not the parent.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before its lookup, so on a break id names exactly the view that failed.
    // The views found up to that point are discarded.
    missingId: {
      id = R.id.firstrow;
      TableRow firstrow = (TableRow) rootView.findViewById(id);
      if (firstrow == null) {
        break missingId;
      }

      // The id name line is also used by ScannedStoresFragmentBinding. The lookup is confined to
      // this root and its descendants, so only this tree's view is found.
      id = R.id.line;
      TextView line = (TextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.log_rel_layout;
      RelativeLayout logRelLayout = (RelativeLayout) rootView.findViewById(id);
      if (logRelLayout == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = (ImageView) rootView.findViewById(id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = (ImageView) rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_rel_layout;
      RelativeLayout phoneRelLayout = (RelativeLayout) rootView.findViewById(id);
      if (phoneRelLayout == null) {
        break missingId;
      }

      id = R.id.secondrow;
      TableRow secondrow = (TableRow) rootView.findViewById(id);
      if (secondrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTwo;
      TextView titleTwo = (TextView) rootView.findViewById(id);
      if (titleTwo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the root is another type,
      // even when every child was found.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, firstrow, line, logRelLayout,
          logoutIcon, phoneIcon, phoneRelLayout, secondrow, title, titleTwo);
    }
    // Reports the full name, for example "com.melriro.heyq:id/titleTwo".
    String missingId = rootView.getResources().getResourceName(id);
    // If firstrow and titleTwo are both absent, only firstrow is reported, since the checks stop
    // at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
