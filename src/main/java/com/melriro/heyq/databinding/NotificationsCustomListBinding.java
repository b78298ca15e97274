/*
 * Wraps one inflated notifications_custom_list tree and holds final references to its ten required
 * child views plus the ConstraintLayout root. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order. Only on full success does bind call the private constructor,
 * so no field is ever null. The first id not found aborts with a NullPointerException naming it, a
 * root of another type fails with a ClassCastException, and the rootLayoutNotilistrow field is
 * that same root.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class NotificationsCustomListBinding implements ViewBinding {

  @NonNull
  public final ImageView arrIcon;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView gotoStoreButton;

  @NonNull
  public final TextView notiDate;

  @NonNull
  public final TextView notiDescription;

  @NonNull
  public final ImageView notiGreenIcon;

  @NonNull
  public final LinearLayout notiLinLayout;

  @NonNull
  public final RelativeLayout notifiLinearLayout;

  @NonNull
  public final TextView notifiTitle;

  /**
   * Returned by getRoot; identical to rootLayoutNotilistrow, since bind passes the one root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayoutNotilistrow;

  private NotificationsCustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrIcon, @NonNull LinearLayout arrowLayout,
      @NonNull LinearLayout detailLayout, @NonNull TextView gotoStoreButton,
      @NonNull TextView notiDate, @NonNull TextView notiDescription,
      @NonNull ImageView notiGreenIcon, @NonNull LinearLayout notiLinLayout,
      @NonNull RelativeLayout notifiLinearLayout, @NonNull TextView notifiTitle,
      @NonNull ConstraintLayout rootLayoutNotilistrow) {
    this.rootView = rootView;
    this.arrIcon = arrIcon;
    this.arrowLayout = arrowLayout;
    this.detailLayout = detailLayout;
    this.gotoStoreButton = gotoStoreButton;
    this.notiDate = notiDate;
    this.notiDescription = notiDescription;
    this.notiGreenIcon = notiGreenIcon;
    this.notiLinLayout = notiLinLayout;
    this.notifiLinearLayout = notifiLinearLayout;
    this.notifiTitle = notifiTitle;
    this.rootLayoutNotilistrow = rootLayoutNotilistrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself, and the root's layout
   * attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static NotificationsCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching and from returning the parent; the parent
    // only supplies layout params. The view is added explicitly below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsCustomListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still set, so the order of these checks decides which
    // id the error reports. If both noti_date and notifi_title are absent, the message names
    // noti_date and later ids are never searched.
    missingId: {
      id = R.id.arr_icon;
      ImageView arrIcon = rootView.findViewById(id);
      if (arrIcon == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.goto_store_button;
      TextView gotoStoreButton = rootView.findViewById(id);
      if (gotoStoreButton == null) {
        break missingId;
      }

      id = R.id.noti_date;
      TextView notiDate = rootView.findViewById(id);
      if (notiDate == null) {
        break missingId;
      }

      id = R.id.noti_description;
      TextView notiDescription = rootView.findViewById(id);
      if (notiDescription == null) {
        break missingId;
      }

      id = R.id.noti_green_icon;
      ImageView notiGreenIcon = rootView.findViewById(id);
      if (notiGreenIcon == null) {
        break missingId;
      }

      id = R.id.noti_lin_layout;
      LinearLayout notiLinLayout = rootView.findViewById(id);
      if (notiLinLayout == null) {
        break missingId;
      }

      id = R.id.notifi_linear_layout;
      RelativeLayout notifiLinearLayout = rootView.findViewById(id);
      if (notifiLinearLayout == null) {
        break missingId;
      }

      id = R.id.notifi_title;
      TextView notifiTitle = rootView.findViewById(id);
      if (notifiTitle == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so there is no null check; this cast runs
      // only after all ten children were found.
      ConstraintLayout rootLayoutNotilistrow = (ConstraintLayout) rootView;

      return new NotificationsCustomListBinding((ConstraintLayout) rootView, arrIcon, arrowLayout,
          detailLayout, gotoStoreButton, notiDate, notiDescription, notiGreenIcon, notiLinLayout,
          notifiLinearLayout, notifiTitle, rootLayoutNotilistrow);
    }
    // getResourceName turns the numeric id into the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
