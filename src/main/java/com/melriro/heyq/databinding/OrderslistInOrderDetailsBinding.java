/*
 * Holds typed references to the views of the orderslist_in_order_details layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind checks each required
 * child in a fixed order and throws on the first absent one, then hands every view to the private
 * constructor. The resulting object only stores final references. The root is exposed twice,
 * through getRoot and through rootLayoutNotilistrow, and both refer to the same object.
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

public final class OrderslistInOrderDetailsBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree; bind also stores this same object in
   * rootLayoutNotilistrow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualprice;

  @NonNull
  public final LinearLayout detailViewLinLayout;

  @NonNull
  public final LinearLayout detailViewLinearLayout;

  @NonNull
  public final TextView discoutPrice;

  @NonNull
  public final LinearLayout imageRelLayout;

  @NonNull
  public final TextView orderedProductCategory;

  @NonNull
  public final ImageView orderedProductImage;

  @NonNull
  public final TextView orderedProductTitle;

  @NonNull
  public final RelativeLayout priceLinearLayout;

  @NonNull
  public final TextView quantityCountText;

  @NonNull
  public final Button rateBtn;

  /**
   * Set from the root view itself rather than found by id, so it is never null when bind succeeds.
   */
  @NonNull
  public final ConstraintLayout rootLayoutNotilistrow;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout statusLinearLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so instances come only from bind after each view was found; every field is assigned
   * once here and is final.
   */
  private OrderslistInOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualprice, @NonNull LinearLayout detailViewLinLayout,
      @NonNull LinearLayout detailViewLinearLayout, @NonNull TextView discoutPrice,
      @NonNull LinearLayout imageRelLayout, @NonNull TextView orderedProductCategory,
      @NonNull ImageView orderedProductImage, @NonNull TextView orderedProductTitle,
      @NonNull RelativeLayout priceLinearLayout, @NonNull TextView quantityCountText,
      @NonNull Button rateBtn, @NonNull ConstraintLayout rootLayoutNotilistrow,
      @NonNull TextView status, @NonNull RelativeLayout statusLinearLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.actualprice = actualprice;
    this.detailViewLinLayout = detailViewLinLayout;
    this.detailViewLinearLayout = detailViewLinearLayout;
    this.discoutPrice = discoutPrice;
    this.imageRelLayout = imageRelLayout;
    this.orderedProductCategory = orderedProductCategory;
    this.orderedProductImage = orderedProductImage;
    this.orderedProductTitle = orderedProductTitle;
    this.priceLinearLayout = priceLinearLayout;
    this.quantityCountText = quantityCountText;
    this.rateBtn = rateBtn;
    this.rootLayoutNotilistrow = rootLayoutNotilistrow;
    this.status = status;
    this.statusLinearLayout = statusLinearLayout;
    this.statusText = statusText;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderslistInOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static OrderslistInOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, not the parent, which bind needs; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.orderslist_in_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root and each required id under it must be present, since findViewById searches the view
   * and all its descendants. The first id in check order that cannot be found is the one reported;
   * for example, if both rate_btn and status are missing, only rate_btn is named.
   */
  @NonNull
  public static OrderslistInOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.actualprice;
      TextView actualprice = rootView.findViewById(id);
      if (actualprice == null) {
        break missingId;
      }

      id = R.id.detail_view_lin_layout;
      LinearLayout detailViewLinLayout = rootView.findViewById(id);
      if (detailViewLinLayout == null) {
        break missingId;
      }

      id = R.id.detail_view_linear_layout;
      LinearLayout detailViewLinearLayout = rootView.findViewById(id);
      if (detailViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.discoutPrice;
      TextView discoutPrice = rootView.findViewById(id);
      if (discoutPrice == null) {
        break missingId;
      }

      id = R.id.image_rel_layout;
      LinearLayout imageRelLayout = rootView.findViewById(id);
      if (imageRelLayout == null) {
        break missingId;
      }

      id = R.id.ordered_product_category;
      TextView orderedProductCategory = rootView.findViewById(id);
      if (orderedProductCategory == null) {
        break missingId;
      }

      id = R.id.ordered_product_image;
      ImageView orderedProductImage = rootView.findViewById(id);
      if (orderedProductImage == null) {
        break missingId;
      }

      id = R.id.ordered_product_title;
      TextView orderedProductTitle = rootView.findViewById(id);
      if (orderedProductTitle == null) {
        break missingId;
      }

      id = R.id.price_linear_layout;
      RelativeLayout priceLinearLayout = rootView.findViewById(id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.quantity_count_text;
      TextView quantityCountText = rootView.findViewById(id);
      if (quantityCountText == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      // A view with id rate_btn that is not a Button fails here with a ClassCastException rather
      // than being reported as missing.
      Button rateBtn = rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      // No lookup or null check: the root doubles as this view, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayoutNotilistrow = (ConstraintLayout) rootView;

      // status and status_text are separate ids, each checked on its own; either one missing stops
      // the binding.
      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_linear_layout;
      RelativeLayout statusLinearLayout = rootView.findViewById(id);
      if (statusLinearLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is passed twice, as rootView and
      // as rootLayoutNotilistrow.
      return new OrderslistInOrderDetailsBinding((ConstraintLayout) rootView, actualprice,
          detailViewLinLayout, detailViewLinearLayout, discoutPrice, imageRelLayout,
          orderedProductCategory, orderedProductImage, orderedProductTitle, priceLinearLayout,
          quantityCountText, rateBtn, rootLayoutNotilistrow, status, statusLinearLayout,
          statusText);
    }
    // getResourceName gives the full package:type/entry name for the id left by the failed check,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
