/*
 * Gives typed access to the views of the share_image_to_social_media layout, a LinearLayout
 * holding a product image, price and expiry texts, a QR code image and store details. Inflating
 * creates the tree and passes its root to bind. Bind looks up seventeen children by id, reuses the
 * root for shareLayout, and builds an instance only if every lookup succeeds. A missing child ends
 * in a NullPointerException naming it, so callers get either all nineteen references non-null or
 * no instance at all.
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
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ShareImageToSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponCodeText;

  @NonNull
  public final TextView disPerPrice;

  @NonNull
  public final TextView heyQAppText;

  @NonNull
  public final RelativeLayout imageRelLayout;

  @NonNull
  public final TextView productExpires;

  @NonNull
  public final TextView productExpiresText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout scanCouponCodeLayout;

  @NonNull
  public final TextView scanUsingText;

  /**
   * Same object as rootView: bind assigns the root here without a lookup, so getRoot() and this
   * field are interchangeable.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView sharedQrCodeImage;

  /**
   * Declared as a plain View, so bind only checks that it exists and accepts any widget type with
   * that id.
   */
  @NonNull
  public final View storeBottomHorizontalLine;

  @NonNull
  public final LinearLayout storeInfoDetailsLayout;

  @NonNull
  public final LinearLayout storeInfoLayout;

  @NonNull
  public final TextView storeLocation;

  @NonNull
  public final TextView storeLocationText;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeNameText;

  /**
   * Ten TextView parameters share one type. Swapping two of them in the call at the end of bind
   * would still compile but would wire the fields to the wrong views.
   */
  private ShareImageToSocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponCodeText, @NonNull TextView disPerPrice,
      @NonNull TextView heyQAppText, @NonNull RelativeLayout imageRelLayout,
      @NonNull TextView productExpires, @NonNull TextView productExpiresText,
      @NonNull ImageView productImage, @NonNull LinearLayout scanCouponCodeLayout,
      @NonNull TextView scanUsingText, @NonNull LinearLayout shareLayout,
      @NonNull ImageView sharedQrCodeImage, @NonNull View storeBottomHorizontalLine,
      @NonNull LinearLayout storeInfoDetailsLayout, @NonNull LinearLayout storeInfoLayout,
      @NonNull TextView storeLocation, @NonNull TextView storeLocationText,
      @NonNull TextView storeName, @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.couponCodeText = couponCodeText;
    this.disPerPrice = disPerPrice;
    this.heyQAppText = heyQAppText;
    this.imageRelLayout = imageRelLayout;
    this.productExpires = productExpires;
    this.productExpiresText = productExpiresText;
    this.productImage = productImage;
    this.scanCouponCodeLayout = scanCouponCodeLayout;
    this.scanUsingText = scanUsingText;
    this.shareLayout = shareLayout;
    this.sharedQrCodeImage = sharedQrCodeImage;
    this.storeBottomHorizontalLine = storeBottomHorizontalLine;
    this.storeInfoDetailsLayout = storeInfoDetailsLayout;
    this.storeInfoLayout = storeInfoLayout;
    this.storeLocation = storeLocation;
    this.storeLocationText = storeLocationText;
    this.storeName = storeName;
    this.storeNameText = storeNameText;
  }

  /**
   * Returns the root narrowed to LinearLayout; it is the same object as shareLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageToSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the new LinearLayout root that bind
   * needs. The parent, if any, only supplies layout params.
   */
  @NonNull
  public static ShareImageToSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_image_to_social_media, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageToSocialMediaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed check breaks out of this block to the exception code below. Falling off the end
    // of the block is impossible because it ends in a return.
    missingId: {
      id = R.id.coupon_code_text;
      TextView couponCodeText = (TextView) rootView.findViewById(id);
      if (couponCodeText == null) {
        break missingId;
      }

      id = R.id.dis_per_price;
      TextView disPerPrice = (TextView) rootView.findViewById(id);
      if (disPerPrice == null) {
        break missingId;
      }

      // The id keeps its mixed case, hey_Q_app_text. Resource names are case-sensitive, so the
      // layout must use the same spelling.
      id = R.id.hey_Q_app_text;
      TextView heyQAppText = (TextView) rootView.findViewById(id);
      if (heyQAppText == null) {
        break missingId;
      }

      id = R.id.image_rel_layout;
      RelativeLayout imageRelLayout = (RelativeLayout) rootView.findViewById(id);
      if (imageRelLayout == null) {
        break missingId;
      }

      id = R.id.product_expires;
      TextView productExpires = (TextView) rootView.findViewById(id);
      if (productExpires == null) {
        break missingId;
      }

      id = R.id.product_expires_text;
      TextView productExpiresText = (TextView) rootView.findViewById(id);
      if (productExpiresText == null) {
        break missingId;
      }

      // The same id name productImage is used in SharedCustomListBinding. The search is limited to
      // this root's subtree, so the two do not clash.
      id = R.id.productImage;
      ImageView productImage = (ImageView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.scan_coupon_code_layout;
      LinearLayout scanCouponCodeLayout = (LinearLayout) rootView.findViewById(id);
      if (scanCouponCodeLayout == null) {
        break missingId;
      }

      id = R.id.scan_using_text;
      TextView scanUsingText = (TextView) rootView.findViewById(id);
      if (scanUsingText == null) {
        break missingId;
      }

      // No lookup: the root itself serves as shareLayout. The cast throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      LinearLayout shareLayout = (LinearLayout) rootView;

      id = R.id.shared_qr_code_image;
      ImageView sharedQrCodeImage = (ImageView) rootView.findViewById(id);
      if (sharedQrCodeImage == null) {
        break missingId;
      }

      id = R.id.store_bottom_horizontal_line;
      // No cast, matching the View field type.
      View storeBottomHorizontalLine = rootView.findViewById(id);
      if (storeBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.store_info_details_layout;
      LinearLayout storeInfoDetailsLayout = (LinearLayout) rootView.findViewById(id);
      if (storeInfoDetailsLayout == null) {
        break missingId;
      }

      id = R.id.store_info_layout;
      LinearLayout storeInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (storeInfoLayout == null) {
        break missingId;
      }

      id = R.id.store_location;
      TextView storeLocation = (TextView) rootView.findViewById(id);
      if (storeLocation == null) {
        break missingId;
      }

      id = R.id.store_location_text;
      TextView storeLocationText = (TextView) rootView.findViewById(id);
      if (storeLocationText == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = (TextView) rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = (TextView) rootView.findViewById(id);
      if (storeNameText == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same LinearLayout already held in
      // shareLayout.
      return new ShareImageToSocialMediaBinding((LinearLayout) rootView, couponCodeText,
          disPerPrice, heyQAppText, imageRelLayout, productExpires, productExpiresText,
          productImage, scanCouponCodeLayout, scanUsingText, shareLayout, sharedQrCodeImage,
          storeBottomHorizontalLine, storeInfoDetailsLayout, storeInfoLayout, storeLocation,
          storeLocationText, storeName, storeNameText);
    }
    // Reports the full name, for example "com.melriro.heyq:id/store_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree lacking both store_location and store_name reports store_location, the
    // earlier of the two in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
