/*
 * Holds typed references to the views of the activity_resturant_type_payment layout: a
 * ConstraintLayout root with address details, a radio group for cash on delivery or online
 * payment, an IndicatorView and a payment button. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind resolves every child by ID once, so the public final fields can then be read without
 * further lookups. If any ID is absent, bind throws an exception that names the first one missing.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityResturantTypePaymentBinding implements ViewBinding {
  /**
   * The inflated layout root, reachable from outside only through getRoot, which satisfies the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressDetailsLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final RadioButton cashOnDeliveryRadioBtn;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final Button makePaymentBtn;

  @NonNull
  public final LinearLayout makePaymentBtnLayout;

  @NonNull
  public final RadioButton onlinePaymentRadioBtn;

  @NonNull
  public final LinearLayout paymentTypeLayout;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found before it is stored here.
   */
  private ActivityResturantTypePaymentBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull LinearLayout addressDetailsLayout, @NonNull TextView addressText,
                                              @NonNull TextView addressTitle, @NonNull RadioButton cashOnDeliveryRadioBtn,
                                              @NonNull IndicatorView indicatorView, @NonNull Button makePaymentBtn,
                                              @NonNull LinearLayout makePaymentBtnLayout,
                                              @NonNull RadioButton onlinePaymentRadioBtn,
                                              @NonNull LinearLayout paymentTypeLayout,
                                              @NonNull RadioGroup typeRadioGroup) {
    this.rootView = rootView;
    this.addressDetailsLayout = addressDetailsLayout;
    this.addressText = addressText;
    this.addressTitle = addressTitle;
    this.cashOnDeliveryRadioBtn = cashOnDeliveryRadioBtn;
    this.indicatorView = indicatorView;
    this.makePaymentBtn = makePaymentBtn;
    this.makePaymentBtnLayout = makePaymentBtnLayout;
    this.onlinePaymentRadioBtn = onlinePaymentRadioBtn;
    this.paymentTypeLayout = paymentTypeLayout;
    this.typeRadioGroup = typeRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResturantTypePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResturantTypePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout params
    // during inflation and the call returns the layout's own root, which is what bind expects.
    // Attaching is done separately below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_resturant_type_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResturantTypePaymentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block. Each step stores its ID in id before searching, so a break leaves id
    // holding the ID that was not found, and the code after the block turns it into an error.
    // Lookups run in this fixed order, so when several views are missing only the earliest one is
    // reported.
    missingId: {
      id = R.id.address_details_layout;
      LinearLayout addressDetailsLayout = rootView.findViewById(id);
      if (addressDetailsLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.cash_on_delivery_radio_btn;
      RadioButton cashOnDeliveryRadioBtn = rootView.findViewById(id);
      if (cashOnDeliveryRadioBtn == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.make_payment_btn;
      Button makePaymentBtn = rootView.findViewById(id);
      if (makePaymentBtn == null) {
        break missingId;
      }

      id = R.id.make_payment_btn_layout;
      LinearLayout makePaymentBtnLayout = rootView.findViewById(id);
      if (makePaymentBtnLayout == null) {
        break missingId;
      }

      id = R.id.online_payment_radio_btn;
      RadioButton onlinePaymentRadioBtn = rootView.findViewById(id);
      if (onlinePaymentRadioBtn == null) {
        break missingId;
      }

      id = R.id.payment_type_layout;
      LinearLayout paymentTypeLayout = rootView.findViewById(id);
      if (paymentTypeLayout == null) {
        break missingId;
      }

      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = rootView.findViewById(id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all ten children have been found.
      return new ActivityResturantTypePaymentBinding((ConstraintLayout) rootView,
          addressDetailsLayout, addressText, addressTitle, cashOnDeliveryRadioBtn, indicatorView,
          makePaymentBtn, makePaymentBtnLayout, onlinePaymentRadioBtn, paymentTypeLayout,
          typeRadioGroup);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing make_payment_btn produces a message ending in id/make_payment_btn instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
