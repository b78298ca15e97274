/*
 * Wraps one inflated item_details_recycle_layout tree and keeps a final reference to each view
 * that layout must contain, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which searches the tree for every required id in a fixed order.
 * Only when all lookups succeed does bind call the private constructor, so a built instance never
 * holds a null view. A missing id stops the search with a NullPointerException naming that id, and
 * a root that is not a ConstraintLayout fails with a ClassCastException.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Instances come only from bind, because the constructor is private; holding one means every
 * listed view was found under the same root, and no field changes afterwards.
 */
public final class ItemDetailsRecycleLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout AddLayout;

  @NonNull
  public final TextView actualprice;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView discoutPrice;

  @NonNull
  public final RelativeLayout imageRelLayout;

  @NonNull
  public final LinearLayout itemDetailsLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView minusButton;

  @NonNull
  public final TextView perPrice;

  @NonNull
  public final TextView plusButton;

  @NonNull
  public final RelativeLayout priceLinearLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView quanButton;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final RelativeLayout ratingLay;

  @NonNull
  public final TextView ratingText;

  /**
   * The tree's top view, returned by getRoot; it is the very same object also exposed as
   * rootLayoutStoreDetailrow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot() refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutStoreDetailrow;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final RelativeLayout saveLinearLayout;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView starimage;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references it is given; the null checks already happened in bind, its sole
   * caller.
   */
  private ItemDetailsRecycleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout AddLayout, @NonNull TextView actualprice, @NonNull TextView addButton,
      @NonNull TextView category, @NonNull TextView discoutPrice,
      @NonNull RelativeLayout imageRelLayout, @NonNull LinearLayout itemDetailsLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView minusButton, @NonNull TextView perPrice, @NonNull TextView plusButton,
      @NonNull RelativeLayout priceLinearLayout, @NonNull ImageView productImage,
      @NonNull TextView quanButton, @NonNull LinearLayout quantityLayout,
      @NonNull RelativeLayout ratingLay, @NonNull TextView ratingText,
      @NonNull ConstraintLayout rootLayoutStoreDetailrow, @NonNull ImageButton saveButton,
      @NonNull RelativeLayout saveLinearLayout, @NonNull ImageButton shareButton,
      @NonNull ImageView starimage, @NonNull TextView title) {
    this.rootView = rootView;
    this.AddLayout = AddLayout;
    this.actualprice = actualprice;
    this.addButton = addButton;
    this.category = category;
    this.discoutPrice = discoutPrice;
    this.imageRelLayout = imageRelLayout;
    this.itemDetailsLayout = itemDetailsLayout;
    this.itemLayout = itemLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.minusButton = minusButton;
    this.perPrice = perPrice;
    this.plusButton = plusButton;
    this.priceLinearLayout = priceLinearLayout;
    this.productImage = productImage;
    this.quanButton = quanButton;
    this.quantityLayout = quantityLayout;
    this.ratingLay = ratingLay;
    this.ratingText = ratingText;
    this.rootLayoutStoreDetailrow = rootLayoutStoreDetailrow;
    this.saveButton = saveButton;
    this.saveLinearLayout = saveLinearLayout;
    this.shareButton = shareButton;
    this.starimage = starimage;
    this.title = title;
  }

  /**
   * Returns the top view of the bound tree, which the caller must place in a hierarchy itself
   * unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds getRoot() somewhere itself, and
   * the root's layout attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static ItemDetailsRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsRecycleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and from returning the parent instead of the
    // new view. The parent, when given, only supplies layout params, and attaching happens below,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_details_recycle_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById, which also checks rootView itself and, for an
   * id present more than once, returns whichever match it reaches first.
   */
  @NonNull
  public static ItemDetailsRecycleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Any failed lookup jumps straight to the error path with id still naming the view that was
    // not found; reaching the return means every lookup succeeded. Because checks run in the order
    // written, the message names the earliest missing view: if both line1 and title are absent, it
    // reports line1 and never searches for title.
    missingId: {
      id = R.id.Add_layout;
      LinearLayout AddLayout = rootView.findViewById(id);
      if (AddLayout == null) {
        break missingId;
      }

      id = R.id.actualprice;
      TextView actualprice = rootView.findViewById(id);
      if (actualprice == null) {
        break missingId;
      }

      id = R.id.addButton;
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.discoutPrice;
      TextView discoutPrice = rootView.findViewById(id);
      if (discoutPrice == null) {
        break missingId;
      }

      id = R.id.image_rel_layout;
      RelativeLayout imageRelLayout = rootView.findViewById(id);
      if (imageRelLayout == null) {
        break missingId;
      }

      id = R.id.item_details_layout;
      LinearLayout itemDetailsLayout = rootView.findViewById(id);
      if (itemDetailsLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.minusButton;
      TextView minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.per_price;
      TextView perPrice = rootView.findViewById(id);
      if (perPrice == null) {
        break missingId;
      }

      id = R.id.plusButton;
      TextView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_linear_layout;
      RelativeLayout priceLinearLayout = rootView.findViewById(id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quanButton;
      TextView quanButton = rootView.findViewById(id);
      if (quanButton == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = rootView.findViewById(id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.rating_lay;
      RelativeLayout ratingLay = rootView.findViewById(id);
      if (ratingLay == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup or null check is needed; this cast, and the
      // one in the return, throw ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayoutStoreDetailrow = (ConstraintLayout) rootView;

      id = R.id.saveButton;
      ImageButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_linear_layout;
      RelativeLayout saveLinearLayout = rootView.findViewById(id);
      if (saveLinearLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.starimage;
      ImageView starimage = rootView.findViewById(id);
      if (starimage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDetailsRecycleLayoutBinding((ConstraintLayout) rootView, AddLayout,
          actualprice, addButton, category, discoutPrice, imageRelLayout, itemDetailsLayout,
          itemLayout, line1, line2, minusButton, perPrice, plusButton, priceLinearLayout,
          productImage, quanButton, quantityLayout, ratingLay, ratingText, rootLayoutStoreDetailrow,
          saveButton, saveLinearLayout, shareButton, starimage, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
