/*
 * Gives typed access to the views of the userscanned_stores_list layout, whose root is a
 * ConstraintLayout. inflate creates the tree from that layout and, if asked, adds it to a parent
 * before passing the root to bind. bind finds each required child by ID in field order, stops at
 * the first absent one and throws with its resource name. rootLayoutDislistrow is not looked up;
 * it is the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

/**
 * Every field is final and filled only by the private constructor, which bind calls after all
 * lookups succeed.
 */
public final class UserscannedStoresListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrIcon;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final Button blockStore;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout discoverLayout;

  @NonNull
  public final ImageView productImage;

  /**
   * Same object as rootView and getRoot(), so changes through one are visible through the others.
   */
  @NonNull
  public final ConstraintLayout rootLayoutDislistrow;

  @NonNull
  public final ImageView storeTypeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Parameter order must match the call in bind; arrIcon, productImage and storeTypeImage share a
   * type, as do arrowLayout, detailLayout and discoverLayout, so a swap would still compile but
   * bind the wrong view.
   */
  private UserscannedStoresListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrIcon, @NonNull LinearLayout arrowLayout, @NonNull Button blockStore,
      @NonNull TextView description, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout discoverLayout, @NonNull ImageView productImage,
      @NonNull ConstraintLayout rootLayoutDislistrow, @NonNull ImageView storeTypeImage,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.arrIcon = arrIcon;
    this.arrowLayout = arrowLayout;
    this.blockStore = blockStore;
    this.description = description;
    this.detailLayout = detailLayout;
    this.discoverLayout = discoverLayout;
    this.productImage = productImage;
    this.rootLayoutDislistrow = rootLayoutDislistrow;
    this.storeTypeImage = storeTypeImage;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserscannedStoresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserscannedStoresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.userscanned_stores_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserscannedStoresListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls to the error path below with id still
    // set to the lookup that failed, for example R.id.block_store if arr_icon and arrow_layout
    // were found but block_store was not.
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

      id = R.id.block_store;
      Button blockStore = rootView.findViewById(id);
      if (blockStore == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.discover_layout;
      LinearLayout discoverLayout = rootView.findViewById(id);
      if (discoverLayout == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // This cast sits between the productImage and store_type_image lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException here even if later views such as title
      // are also missing.
      ConstraintLayout rootLayoutDislistrow = (ConstraintLayout) rootView;

      id = R.id.store_type_image;
      ImageView storeTypeImage = rootView.findViewById(id);
      if (storeTypeImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The repeated cast of rootView cannot fail here, since the same cast already succeeded for
      // rootLayoutDislistrow.
      return new UserscannedStoresListBinding((ConstraintLayout) rootView, arrIcon, arrowLayout,
          blockStore, description, detailLayout, discoverLayout, productImage, rootLayoutDislistrow,
          storeTypeImage, title, titleLayout);
    }
    // Reached only through a break. The resource name, such as
    // com.melriro.heyq:id/arr_icon, identifies the absent view more readably than its
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
