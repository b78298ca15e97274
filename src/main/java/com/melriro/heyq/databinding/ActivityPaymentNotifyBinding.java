/*
 * Gives typed access to the views of the activity_payment_notify layout, whose root must be a
 * FrameLayout. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * required id in turn and constructs the instance only when none is missing. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityPaymentNotifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; because of bind's cast, a root of another type raises ClassCastException
   * once all the lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cashOnDeliveryBtn;

  @NonNull
  public final Button goToOrdersBtn;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView paymentStatusImage;

  @NonNull
  public final TextView paymentStatusMessage;

  @NonNull
  public final TextView paymentStatusTitle;

  @NonNull
  public final Button retryPaymentBtn;

  private ActivityPaymentNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull Button cashOnDeliveryBtn, @NonNull Button goToOrdersBtn,
      @NonNull IndicatorView indicatorView, @NonNull ImageView paymentStatusImage,
      @NonNull TextView paymentStatusMessage, @NonNull TextView paymentStatusTitle,
      @NonNull Button retryPaymentBtn) {
    this.rootView = rootView;
    this.cashOnDeliveryBtn = cashOnDeliveryBtn;
    this.goToOrdersBtn = goToOrdersBtn;
    this.indicatorView = indicatorView;
    this.paymentStatusImage = paymentStatusImage;
    this.paymentStatusMessage = paymentStatusMessage;
    this.paymentStatusTitle = paymentStatusTitle;
    this.retryPaymentBtn = retryPaymentBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is built without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is then added to
    // parent with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_payment_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentNotifyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null result from any lookup leaves this block by break, so the constructor below runs only
    // if all seven ids resolve; the order of the checks decides which id is named when several are
    // absent.
    missingId: {
      id = R.id.cash_on_delivery_btn;
      Button cashOnDeliveryBtn = rootView.findViewById(id);
      if (cashOnDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.go_to_orders_btn;
      Button goToOrdersBtn = rootView.findViewById(id);
      if (goToOrdersBtn == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.payment_status_image;
      ImageView paymentStatusImage = rootView.findViewById(id);
      if (paymentStatusImage == null) {
        break missingId;
      }

      id = R.id.payment_status_message;
      TextView paymentStatusMessage = rootView.findViewById(id);
      if (paymentStatusMessage == null) {
        break missingId;
      }

      id = R.id.payment_status_title;
      TextView paymentStatusTitle = rootView.findViewById(id);
      if (paymentStatusTitle == null) {
        break missingId;
      }

      id = R.id.retry_payment_btn;
      Button retryPaymentBtn = rootView.findViewById(id);
      if (retryPaymentBtn == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so a wrongly typed root is detected only after
      // every child view has been found.
      return new ActivityPaymentNotifyBinding((FrameLayout) rootView, cashOnDeliveryBtn,
          goToOrdersBtn, indicatorView, paymentStatusImage, paymentStatusMessage,
          paymentStatusTitle, retryPaymentBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
