/*
 * Wraps the views of the store_custom_list layout so callers reach each child view through a typed
 * field instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind, and both paths end in bind. bind looks up
 * every required child by id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names that id. Only a fully resolved set of views reaches the
 * private constructor, so every public field of a returned binding refers to a real view.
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

public final class StoreCustomListBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayoutStorelistrow, since bind passes the root view to both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView gotoStoreButton;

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
   * Found by casting the root view passed to bind, not by an id lookup, so it can never be the
   * reason bind fails.
   */
  @NonNull
  public final ConstraintLayout rootLayoutStorelistrow;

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
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private StoreCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout AddLayout,
      @NonNull TextView actualprice, @NonNull TextView addButton, @NonNull TextView category,
      @NonNull TextView discoutPrice, @NonNull TextView gotoStoreButton,
      @NonNull RelativeLayout imageRelLayout, @NonNull LinearLayout itemDetailsLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView minusButton, @NonNull TextView perPrice, @NonNull TextView plusButton,
      @NonNull RelativeLayout priceLinearLayout, @NonNull ImageView productImage,
      @NonNull TextView quanButton, @NonNull LinearLayout quantityLayout,
      @NonNull RelativeLayout ratingLay, @NonNull TextView ratingText,
      @NonNull ConstraintLayout rootLayoutStorelistrow, @NonNull ImageButton saveButton,
      @NonNull RelativeLayout saveLinearLayout, @NonNull ImageButton shareButton,
      @NonNull ImageView starimage, @NonNull TextView title) {
    this.rootView = rootView;
    this.AddLayout = AddLayout;
    this.actualprice = actualprice;
    this.addButton = addButton;
    this.category = category;
    this.discoutPrice = discoutPrice;
    this.gotoStoreButton = gotoStoreButton;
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
    this.rootLayoutStorelistrow = rootLayoutStorelistrow;
    this.saveButton = saveButton;
    this.saveLinearLayout = saveLinearLayout;
    this.shareButton = shareButton;
    this.starimage = starimage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static StoreCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false because LayoutInflater would otherwise return the parent
   * rather than the inflated view, and bind needs the inflated root itself.
   */
  @NonNull
  public static StoreCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_custom_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since calling addView on null throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view whose root is a ConstraintLayout; any other root type fails with a
   * ClassCastException at the cast below.
   */
  @NonNull
  public static StoreCustomListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block and skips the return, so control falls
    // through to the error path with id still set to the lookup that failed.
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

      id = R.id.add_button;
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

      id = R.id.goto_store_button;
      TextView gotoStoreButton = rootView.findViewById(id);
      if (gotoStoreButton == null) {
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

      // Ordered after rating_text only by position in the sequence; because nothing is looked up
      // here, id keeps its previous value and no check follows.
      ConstraintLayout rootLayoutStorelistrow = (ConstraintLayout) rootView;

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

      // Reached only when all lookups have succeeded; the root view is cast a second time for the
      // constructor's rootView parameter.
      return new StoreCustomListBinding((ConstraintLayout) rootView, AddLayout, actualprice,
          addButton, category, discoutPrice, gotoStoreButton, imageRelLayout, itemDetailsLayout,
          itemLayout, line1, line2, minusButton, perPrice, plusButton, priceLinearLayout,
          productImage, quanButton, quantityLayout, ratingLay, ratingText, rootLayoutStorelistrow,
          saveButton, saveLinearLayout, shareButton, starimage, title);
    }
    // Turns the numeric id into its full resource name, so a missing add_button yields a message
    // ending in id/add_button rather than a bare integer. Only the first missing view is reported,
    // even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
