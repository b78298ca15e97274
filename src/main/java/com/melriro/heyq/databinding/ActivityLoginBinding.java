/*
 * Binds the login screen's layout to typed view references. inflate builds the view tree from the
 * activity_login layout and hands its root to bind. bind looks up each required child by id and
 * passes them all, with the root, to the private constructor. Because bind is the only caller of
 * that constructor and null-checks every lookup first, every public field of a returned instance
 * refers to a real view. If a lookup fails, binding stops at once and throws a
 * NullPointerException naming the missing id, so a layout edit that drops or renames one of these
 * ids fails on the first bind.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.AlertView;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as constraintLayout, because bind casts
   * the root itself for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * Not a child lookup. bind fills this with the root view cast to ConstraintLayout, so this field
   * and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView countryCodeArrow;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final RelativeLayout countryLinearLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final View emailBottomHorizontalLine;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final RadioButton emailRadioButton;

  @NonNull
  public final Button emailSendOtpButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View phoneBottomHorizontalLine;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final LinearLayout phoneInputLinearLayout;

  @NonNull
  public final View phoneInputTopHorizontalLine;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RadioButton phoneRadioButton;

  @NonNull
  public final Button phoneSendOtpButton;

  @NonNull
  public final TextView privacypolicyText;

  @NonNull
  public final RadioGroup radioTypeGroup;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. It
   * only stores references and does no lookups of its own.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AlertView alertView,
      @NonNull AppCompatImageView appLogo, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView countryCodeArrow, @NonNull TextView countryCodeText,
      @NonNull RelativeLayout countryLinearLayout, @NonNull TextView countryText,
      @NonNull View emailBottomHorizontalLine, @NonNull EditText emailEditText,
      @NonNull LinearLayout emailLayout, @NonNull RadioButton emailRadioButton,
      @NonNull Button emailSendOtpButton, @NonNull TextView emailText,
      @NonNull IndicatorView indicatorView, @NonNull TextView loginText,
      @NonNull View phoneBottomHorizontalLine, @NonNull EditText phoneEditText,
      @NonNull LinearLayout phoneInputLinearLayout, @NonNull View phoneInputTopHorizontalLine,
      @NonNull LinearLayout phoneLayout, @NonNull RadioButton phoneRadioButton,
      @NonNull Button phoneSendOtpButton, @NonNull TextView privacypolicyText,
      @NonNull RadioGroup radioTypeGroup, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.appLogo = appLogo;
    this.constraintLayout = constraintLayout;
    this.countryCodeArrow = countryCodeArrow;
    this.countryCodeText = countryCodeText;
    this.countryLinearLayout = countryLinearLayout;
    this.countryText = countryText;
    this.emailBottomHorizontalLine = emailBottomHorizontalLine;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.emailRadioButton = emailRadioButton;
    this.emailSendOtpButton = emailSendOtpButton;
    this.emailText = emailText;
    this.indicatorView = indicatorView;
    this.loginText = loginText;
    this.phoneBottomHorizontalLine = phoneBottomHorizontalLine;
    this.phoneEditText = phoneEditText;
    this.phoneInputLinearLayout = phoneInputLinearLayout;
    this.phoneInputTopHorizontalLine = phoneInputTopHorizontalLine;
    this.phoneLayout = phoneLayout;
    this.phoneRadioButton = phoneRadioButton;
    this.phoneSendOtpButton = phoneSendOtpButton;
    this.privacypolicyText = privacypolicyText;
    this.radioTypeGroup = radioTypeGroup;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the layout file are not resolved against any
   * container, and nothing is attached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching is done
    // separately below because inflating with attach set returns the parent rather than the
    // layout's root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error message below.
    int id;
    // Lookups run in field order, so when several ids are missing only the first is reported. For
    // example, if both app_logo and welcome_text are gone, the error names app_logo.
    missingId: {
      id = R.id.alertView;
      // findViewById searches the root and all its descendants. If a view under this id has
      // another type, this assignment fails with a ClassCastException, not with the missing-view
      // error below.
      AlertView alertView = rootView.findViewById(id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a
      // ConstraintLayout throws ClassCastException here, after alertView and appLogo have already
      // passed their checks.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.countryCode_Arrow;
      ImageView countryCodeArrow = rootView.findViewById(id);
      if (countryCodeArrow == null) {
        break missingId;
      }

      id = R.id.country_code_text;
      TextView countryCodeText = rootView.findViewById(id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.country_linear_layout;
      RelativeLayout countryLinearLayout = rootView.findViewById(id);
      if (countryLinearLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = rootView.findViewById(id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.email_bottom_horizontal_line;
      View emailBottomHorizontalLine = rootView.findViewById(id);
      if (emailBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_radio_button;
      RadioButton emailRadioButton = rootView.findViewById(id);
      if (emailRadioButton == null) {
        break missingId;
      }

      id = R.id.email_send_otp_button;
      Button emailSendOtpButton = rootView.findViewById(id);
      if (emailSendOtpButton == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      // Both IndicatorView here and AlertView above are app-defined view classes. The layout must
      // declare those exact classes, or a subclass, under these ids for the assignments to
      // succeed.
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.phone_bottom_horizontal_line;
      View phoneBottomHorizontalLine = rootView.findViewById(id);
      if (phoneBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_input_linear_layout;
      LinearLayout phoneInputLinearLayout = rootView.findViewById(id);
      if (phoneInputLinearLayout == null) {
        break missingId;
      }

      id = R.id.phone_input_top_horizontal_line;
      View phoneInputTopHorizontalLine = rootView.findViewById(id);
      if (phoneInputTopHorizontalLine == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_radio_button;
      RadioButton phoneRadioButton = rootView.findViewById(id);
      if (phoneRadioButton == null) {
        break missingId;
      }

      id = R.id.phone_send_otp_button;
      Button phoneSendOtpButton = rootView.findViewById(id);
      if (phoneSendOtpButton == null) {
        break missingId;
      }

      id = R.id.privacypolicy_text;
      TextView privacypolicyText = rootView.findViewById(id);
      if (privacypolicyText == null) {
        break missingId;
      }

      id = R.id.radio_type_group;
      RadioGroup radioTypeGroup = rootView.findViewById(id);
      if (radioTypeGroup == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when all 24 child lookups returned non-null. The root is cast again here, and
      // the cast yields the same object already held in constraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, alertView, appLogo,
          constraintLayout, countryCodeArrow, countryCodeText, countryLinearLayout, countryText,
          emailBottomHorizontalLine, emailEditText, emailLayout, emailRadioButton, emailSendOtpButton,
          emailText, indicatorView, loginText, phoneBottomHorizontalLine, phoneEditText,
          phoneInputLinearLayout, phoneInputTopHorizontalLine, phoneLayout, phoneRadioButton,
          phoneSendOtpButton, privacypolicyText, radioTypeGroup, welcomeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing email field produces a message ending in id/email_text, which is easier to trace
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    // Anything calling bind on an arbitrary view must expect this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
