/*
 * Binds the cart_custom_list row layout, rooted at a ConstraintLayout, to typed fields. These
 * cover its product image, title and category, its price texts, and its minus, plus and quantity
 * buttons with a quantity count text. inflate creates the row and hands its root to bind. bind
 * looks up seventeen child views in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first absent one. rootLayoutCartlistrow is not looked up but is
 * the root itself, so it and getRoot return the same object.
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

public final class CartCustomListBinding implements ViewBinding {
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
  public final TextView includingGstText;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final TextView orderedProductCategory;

  @NonNull
  public final ImageView orderedProductImage;

  @NonNull
  public final TextView orderedProductTitle;

  @NonNull
  public final TextView perPrice;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final RelativeLayout priceLinearLayout;

  @NonNull
  public final Button quanButton;

  @NonNull
  public final TextView quantityCountText;

  @NonNull
  public final LinearLayout quantityLayout;

  /**
   * Holds the same ConstraintLayout as rootView, assigned in bind from a cast of the root rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayoutCartlistrow;

  /**
   * Private, so instances exist only through bind; it stores each reference as given, in the order
   * bind passes them.
   */
  private CartCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actualprice,
      @NonNull LinearLayout detailViewLinLayout, @NonNull LinearLayout detailViewLinearLayout,
      @NonNull TextView discoutPrice, @NonNull TextView includingGstText, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull Button minusButton, @NonNull TextView orderedProductCategory,
      @NonNull ImageView orderedProductImage, @NonNull TextView orderedProductTitle,
      @NonNull TextView perPrice, @NonNull Button plusButton,
      @NonNull RelativeLayout priceLinearLayout, @NonNull Button quanButton,
      @NonNull TextView quantityCountText, @NonNull LinearLayout quantityLayout,
      @NonNull ConstraintLayout rootLayoutCartlistrow) {
    this.rootView = rootView;
    this.actualprice = actualprice;
    this.detailViewLinLayout = detailViewLinLayout;
    this.detailViewLinearLayout = detailViewLinearLayout;
    this.discoutPrice = discoutPrice;
    this.includingGstText = includingGstText;
    this.line1 = line1;
    this.line2 = line2;
    this.minusButton = minusButton;
    this.orderedProductCategory = orderedProductCategory;
    this.orderedProductImage = orderedProductImage;
    this.orderedProductTitle = orderedProductTitle;
    this.perPrice = perPrice;
    this.plusButton = plusButton;
    this.priceLinearLayout = priceLinearLayout;
    this.quanButton = quanButton;
    this.quantityCountText = quantityCountText;
    this.quantityLayout = quantityLayout;
    this.rootLayoutCartlistrow = rootLayoutCartlistrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root of the row, the same view held in rootLayoutCartlistrow.
    return rootView;
  }

  @NonNull
  public static CartCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, giving a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; it only decides whether the root is added to
    // parent below. parent must therefore be non-null when it is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.cart_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCustomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each found view is assigned to a declared type, so a view of another class under the same
      // id throws ClassCastException here rather than returning null.
      TextView actualprice = rootView.findViewById(R.id.actualprice);
      if (actualprice == null) {
        id = R.id.actualprice;
        break missingId;
      }
      // detail_view_lin_layout and detail_view_linear_layout are distinct ids and each is
      // required; dropping either from the layout makes bind fail.
      LinearLayout detailViewLinLayout = rootView.findViewById(R.id.detail_view_lin_layout);
      if (detailViewLinLayout == null) {
        id = R.id.detail_view_lin_layout;
        break missingId;
      }
      LinearLayout detailViewLinearLayout = rootView.findViewById(R.id.detail_view_linear_layout);
      if (detailViewLinearLayout == null) {
        id = R.id.detail_view_linear_layout;
        break missingId;
      }
      TextView discoutPrice = rootView.findViewById(R.id.discoutPrice);
      if (discoutPrice == null) {
        id = R.id.discoutPrice;
        break missingId;
      }
      TextView includingGstText = rootView.findViewById(R.id.including_gst_text);
      if (includingGstText == null) {
        id = R.id.including_gst_text;
        break missingId;
      }
      TextView line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }
      TextView line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }
      Button minusButton = rootView.findViewById(R.id.minusButton);
      if (minusButton == null) {
        id = R.id.minusButton;
        break missingId;
      }
      TextView orderedProductCategory = rootView.findViewById(R.id.ordered_product_category);
      if (orderedProductCategory == null) {
        id = R.id.ordered_product_category;
        break missingId;
      }
      ImageView orderedProductImage = rootView.findViewById(R.id.ordered_product_image);
      if (orderedProductImage == null) {
        id = R.id.ordered_product_image;
        break missingId;
      }
      TextView orderedProductTitle = rootView.findViewById(R.id.ordered_product_title);
      if (orderedProductTitle == null) {
        id = R.id.ordered_product_title;
        break missingId;
      }
      TextView perPrice = rootView.findViewById(R.id.per_price);
      if (perPrice == null) {
        id = R.id.per_price;
        break missingId;
      }
      Button plusButton = rootView.findViewById(R.id.plusButton);
      if (plusButton == null) {
        id = R.id.plusButton;
        break missingId;
      }
      // price_linear_layout is bound as a RelativeLayout, so the view under that id must be a
      // RelativeLayout or a subclass of it.
      RelativeLayout priceLinearLayout = rootView.findViewById(R.id.price_linear_layout);
      if (priceLinearLayout == null) {
        id = R.id.price_linear_layout;
        break missingId;
      }
      Button quanButton = rootView.findViewById(R.id.quanButton);
      if (quanButton == null) {
        id = R.id.quanButton;
        break missingId;
      }
      TextView quantityCountText = rootView.findViewById(R.id.quantity_count_text);
      if (quantityCountText == null) {
        id = R.id.quantity_count_text;
        break missingId;
      }
      LinearLayout quantityLayout = rootView.findViewById(R.id.quantity_layout);
      if (quantityLayout == null) {
        id = R.id.quantity_layout;
        break missingId;
      }
      // The root is cast rather than searched for, so this step cannot fail with a missing id; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayoutCartlistrow = (ConstraintLayout) rootView;

      // Reached only after all seventeen lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new CartCustomListBinding((ConstraintLayout) rootView, actualprice, detailViewLinLayout,
          detailViewLinearLayout, discoutPrice, includingGstText, line1, line2, minusButton,
          orderedProductCategory, orderedProductImage, orderedProductTitle, perPrice, plusButton,
          priceLinearLayout, quanButton, quantityCountText, quantityLayout, rootLayoutCartlistrow);
    }
    // For example, with only quantity_layout absent, the sixteen earlier lookups pass, id holds
    // R.id.quantity_layout, and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
