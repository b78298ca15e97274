/*
 * Binds the manual-order screen's layout to 27 typed child views. inflate builds the tree from
 * activity_manual_order and passes its root to bind. bind looks up each child by id, in field
 * order, and gives them to the private constructor only once all are found. Unlike the login and
 * main bindings, no field duplicates the root; it is reachable only through getRoot. The first id
 * that cannot be found ends binding with a NullPointerException that names it.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityManualOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCampaignImageTitle;

  @NonNull
  public final LinearLayout addOrderImageLayout;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout btnValLayout;

  /**
   * Typed as a TextView despite its name. The view under this id must therefore be a TextView or
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonLoadPicture;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final LinearLayout detailViewLinearLayout;

  @NonNull
  public final ImageButton emailButton;

  /**
   * Bound as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Unlike horizontalLine, this one is bound as a TextView, so the layout must declare a TextView
   * or subclass for it.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final ImageButton messageButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView orderDesc;

  @NonNull
  public final EditText orderDescText;

  @NonNull
  public final EditText orderNameText;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final TextView quantityCountText;

  /**
   * imageView and receiverPhoto are separate ImageViews under different ids. Neither lookup can
   * stand in for the other.
   */
  @NonNull
  public final ImageView receiverPhoto;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeEmail;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storePhone;

  @NonNull
  public final LinearLayout storeValLayout;

  @NonNull
  public final TextView titleOr;

  /**
   * Private, so only bind creates instances, and only after each of the 27 child references has
   * been checked for null.
   */
  private ActivityManualOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCampaignImageTitle, @NonNull LinearLayout addOrderImageLayout,
      @NonNull RelativeLayout addressLayout, @NonNull LinearLayout btnValLayout,
      @NonNull TextView buttonLoadPicture, @NonNull ImageButton callButton,
      @NonNull LinearLayout detailViewLinearLayout, @NonNull ImageButton emailButton,
      @NonNull View horizontalLine, @NonNull TextView imageText, @NonNull ImageView imageView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ImageButton messageButton, @NonNull Button nextButton, @NonNull TextView orderDesc,
      @NonNull EditText orderDescText, @NonNull EditText orderNameText,
      @NonNull TextView orderTitle, @NonNull TextView quantityCountText,
      @NonNull ImageView receiverPhoto, @NonNull TextView storeAddress,
      @NonNull TextView storeEmail, @NonNull TextView storeName, @NonNull TextView storePhone,
      @NonNull LinearLayout storeValLayout, @NonNull TextView titleOr) {
    this.rootView = rootView;
    this.addCampaignImageTitle = addCampaignImageTitle;
    this.addOrderImageLayout = addOrderImageLayout;
    this.addressLayout = addressLayout;
    this.btnValLayout = btnValLayout;
    this.buttonLoadPicture = buttonLoadPicture;
    this.callButton = callButton;
    this.detailViewLinearLayout = detailViewLinearLayout;
    this.emailButton = emailButton;
    this.horizontalLine = horizontalLine;
    this.imageText = imageText;
    this.imageView = imageView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.messageButton = messageButton;
    this.nextButton = nextButton;
    this.orderDesc = orderDesc;
    this.orderDescText = orderDescText;
    this.orderNameText = orderNameText;
    this.orderTitle = orderTitle;
    this.quantityCountText = quantityCountText;
    this.receiverPhoto = receiverPhoto;
    this.storeAddress = storeAddress;
    this.storeEmail = storeEmail;
    this.storeName = storeName;
    this.storePhone = storePhone;
    this.storeValLayout = storeValLayout;
    this.titleOr = titleOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout when the instance was built.
    return rootView;
  }

  @NonNull
  public static ActivityManualOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent resolves the root's layout parameters. The caller places
    // getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent. bind
    // depends on that root to find its children.
    View root = inflater.inflate(R.layout.activity_manual_order, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualOrderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error message below.
    int id;
    // Each check exits on the first null. If, say, both call_button and title_or are missing, the
    // error reports call_button, because it is looked up earlier.
    missingId: {
      id = R.id.add_campaign_image_title;
      TextView addCampaignImageTitle = rootView.findViewById(id);
      if (addCampaignImageTitle == null) {
        break missingId;
      }

      id = R.id.add_order_image_layout;
      LinearLayout addOrderImageLayout = rootView.findViewById(id);
      if (addOrderImageLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_val_layout;
      LinearLayout btnValLayout = rootView.findViewById(id);
      if (btnValLayout == null) {
        break missingId;
      }

      id = R.id.buttonLoadPicture;
      // The declared type here is TextView. A view of an unrelated type under this id fails at
      // this assignment rather than at the null check.
      TextView buttonLoadPicture = rootView.findViewById(id);
      if (buttonLoadPicture == null) {
        break missingId;
      }

      id = R.id.call_button;
      ImageButton callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.detail_view_linear_layout;
      LinearLayout detailViewLinearLayout = rootView.findViewById(id);
      if (detailViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.email_button;
      ImageButton emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.image_text;
      TextView imageText = rootView.findViewById(id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      // IndicatorView is an app-defined class. The layout must use it, or a subclass, under this
      // id.
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_button;
      ImageButton messageButton = rootView.findViewById(id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.order_desc;
      TextView orderDesc = rootView.findViewById(id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.order_desc_text;
      EditText orderDescText = rootView.findViewById(id);
      if (orderDescText == null) {
        break missingId;
      }

      id = R.id.order_name_text;
      EditText orderNameText = rootView.findViewById(id);
      if (orderNameText == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.quantity_count_text;
      TextView quantityCountText = rootView.findViewById(id);
      if (quantityCountText == null) {
        break missingId;
      }

      id = R.id.receiver_photo;
      ImageView receiverPhoto = rootView.findViewById(id);
      if (receiverPhoto == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = rootView.findViewById(id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_email;
      TextView storeEmail = rootView.findViewById(id);
      if (storeEmail == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_phone;
      TextView storePhone = rootView.findViewById(id);
      if (storePhone == null) {
        break missingId;
      }

      id = R.id.store_val_layout;
      LinearLayout storeValLayout = rootView.findViewById(id);
      if (storeValLayout == null) {
        break missingId;
      }

      id = R.id.title_or;
      TextView titleOr = rootView.findViewById(id);
      if (titleOr == null) {
        break missingId;
      }

      // The root is cast only here, after all 27 lookups succeeded. A missing child is therefore
      // reported before a root of the wrong type would raise ClassCastException.
      return new ActivityManualOrderBinding((ConstraintLayout) rootView, addCampaignImageTitle,
          addOrderImageLayout, addressLayout, btnValLayout, buttonLoadPicture, callButton,
          detailViewLinearLayout, emailButton, horizontalLine, imageText, imageView, indicatorView,
          line, messageButton, nextButton, orderDesc, orderDescText, orderNameText, orderTitle,
          quantityCountText, receiverPhoto, storeAddress, storeEmail, storeName, storePhone,
          storeValLayout, titleOr);
    }
    // Converts the numeric id to its full resource name, so the message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
