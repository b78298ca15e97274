/*
 * Gives typed access to the views of the shared_custom_list layout, a ConstraintLayout row with a
 * product image, price, title, category and description texts, save and share buttons, and two
 * layout containers. Inflating creates the tree and passes its root to bind. Bind resolves eleven
 * children by id and takes the root itself for rootLayoutStorelistrow. It returns an instance only
 * when every lookup succeeded, and otherwise throws NullPointerException with the missing id's
 * name.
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

public final class SharedCustomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualprice;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discoutPrice;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Typed as RelativeLayout, so the cast in bind throws ClassCastException if the view with id
   * price_linear_layout is of another type.
   */
  @NonNull
  public final RelativeLayout priceLinearLayout;

  @NonNull
  public final ImageView productImage;

  /**
   * Same object as rootView; bind assigns the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayoutStorelistrow;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView title;

  /**
   * A plain View with id view; bind only checks that it exists and does not cast it.
   */
  @NonNull
  public final View view;

  private SharedCustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualprice, @NonNull TextView category, @NonNull TextView description,
      @NonNull TextView discoutPrice, @NonNull LinearLayout phoneLayout,
      @NonNull RelativeLayout priceLinearLayout, @NonNull ImageView productImage,
      @NonNull ConstraintLayout rootLayoutStorelistrow, @NonNull Button saveButton,
      @NonNull Button shareButton, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.actualprice = actualprice;
    this.category = category;
    this.description = description;
    this.discoutPrice = discoutPrice;
    this.phoneLayout = phoneLayout;
    this.priceLinearLayout = priceLinearLayout;
    this.productImage = productImage;
    this.rootLayoutStorelistrow = rootLayoutStorelistrow;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this row's root rather than parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.shared_custom_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCustomListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.actualprice;
      TextView actualprice = (TextView) rootView.findViewById(id);
      if (actualprice == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = (TextView) rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. If this one fails, id still holds
      // R.id.discoutPrice and the message names it.
      id = R.id.discoutPrice;
      TextView discoutPrice = (TextView) rootView.findViewById(id);
      if (discoutPrice == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.price_linear_layout;
      RelativeLayout priceLinearLayout = (RelativeLayout) rootView.findViewById(id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = (ImageView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups run.
      ConstraintLayout rootLayoutStorelistrow = (ConstraintLayout) rootView;

      id = R.id.saveButton;
      Button saveButton = (Button) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = (Button) rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // Returned as View, so no cast can fail here.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // saveButton and shareButton are both Buttons, so swapping them in this call would still
      // compile. The argument order must match the constructor.
      return new SharedCustomListBinding((ConstraintLayout) rootView, actualprice, category,
          description, discoutPrice, phoneLayout, priceLinearLayout, productImage,
          rootLayoutStorelistrow, saveButton, shareButton, title, view);
    }
    // Reports the full name, for example "com.melriro.heyq:id/shareButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with both saveButton and title missing, the message names saveButton, the first of
    // the two checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
