/*
 * Holds typed references to the views of the payment_options layout, whose root is a CardView.
 * inflate builds the tree and hands its root to bind. bind finds each required child by id and
 * throws a NullPointerException naming the first absent one. Otherwise it stores all of them once
 * through the private constructor.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView paymentGoay;

  @NonNull
  public final TextView paymentPhonepay;

  @NonNull
  public final TextView payments;

  @NonNull
  public final TextView textLine;

  private PaymentOptionsBinding(@NonNull CardView rootView, @NonNull ImageButton closeButton,
      @NonNull TextView paymentGoay, @NonNull TextView paymentPhonepay, @NonNull TextView payments,
      @NonNull TextView textLine) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.paymentGoay = paymentGoay;
    this.paymentPhonepay = paymentPhonepay;
    this.payments = payments;
    this.textLine = textLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found;
      // for example, if close_button is missing, id stays R.id.close_button.
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.payment_goay;
      TextView paymentGoay = rootView.findViewById(id);
      if (paymentGoay == null) {
        break missingId;
      }

      id = R.id.payment_phonepay;
      TextView paymentPhonepay = rootView.findViewById(id);
      if (paymentPhonepay == null) {
        break missingId;
      }

      id = R.id.payments;
      TextView payments = rootView.findViewById(id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.textLine;
      TextView textLine = rootView.findViewById(id);
      if (textLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to CardView here, so any
      // other root type throws ClassCastException.
      return new PaymentOptionsBinding((CardView) rootView, closeButton, paymentGoay,
          paymentPhonepay, payments, textLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
