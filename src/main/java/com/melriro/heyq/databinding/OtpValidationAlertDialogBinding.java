/*
 * Holds typed references to the views of the otp_validation_alert_dialog layout, whose root is a
 * CardView. inflate builds the tree and delegates to bind. bind looks up each required child by id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. On
 * success the private constructor stores every view once, and getRoot returns the root typed as
 * CardView.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class OtpValidationAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field keeps the capital first letter of its id, ValidateLaterButton, unchanged.
   */
  @NonNull
  public final Button ValidateLaterButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView desText;

  /**
   * Typed as EditText, so callers can read and change its text through the EditText API.
   */
  @NonNull
  public final EditText otpText;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView resendOtpBtn;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final Button validateButton;

  /**
   * Typed as AppCompatImageView, so a view with this id of a plainer class fails at lookup with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView verifyLogo;

  private OtpValidationAlertDialogBinding(@NonNull CardView rootView,
      @NonNull Button ValidateLaterButton, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageButton closeButton, @NonNull TextView desText, @NonNull EditText otpText,
      @NonNull LinearLayout resendLayout, @NonNull TextView resendOtpBtn,
      @NonNull TextView resendText, @NonNull Button validateButton,
      @NonNull AppCompatImageView verifyLogo) {
    this.rootView = rootView;
    this.ValidateLaterButton = ValidateLaterButton;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.desText = desText;
    this.otpText = otpText;
    this.resendLayout = resendLayout;
    this.resendOtpBtn = resendOtpBtn;
    this.resendText = resendText;
    this.validateButton = validateButton;
    this.verifyLogo = verifyLogo;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use the card's own API without
   * a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpValidationAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpValidationAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent, which bind needs; a true
    // attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.otp_validation_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpValidationAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that was not found; for
      // example, with validateButton absent but the earlier views present, id ends as
      // R.id.validateButton.
      id = R.id.ValidateLaterButton;
      Button ValidateLaterButton = rootView.findViewById(id);
      if (ValidateLaterButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.otp_text;
      EditText otpText = rootView.findViewById(id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.resend_layout;
      LinearLayout resendLayout = rootView.findViewById(id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.resend_otp_btn;
      TextView resendOtpBtn = rootView.findViewById(id);
      if (resendOtpBtn == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = rootView.findViewById(id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.verify_logo;
      AppCompatImageView verifyLogo = rootView.findViewById(id);
      if (verifyLogo == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of any other type throws
      // ClassCastException after all ten lookups have passed.
      return new OtpValidationAlertDialogBinding((CardView) rootView, ValidateLaterButton,
          buttonsLayout, closeButton, desText, otpText, resendLayout, resendOtpBtn, resendText,
          validateButton, verifyLogo);
    }
    // Turns the id left by the failed check into its package:type/entry resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
