/*
 * Holds typed references to the root and the named child views of the activity_new_login layout,
 * so callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands its root to bind, or a caller passes an already inflated tree to bind
 * directly. bind finds each required view by id in a fixed order and constructs the instance only
 * if every one is present. The first absent view stops the lookups and raises a
 * NullPointerException naming its id.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;
import com.hbb20.CountryCodePicker;

public final class ActivityNewLoginBinding implements ViewBinding {
  /**
   * The top view of the inflated layout and the value of getRoot; bind casts the given root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CountryCodePicker countryCodePickerLogin;

  @NonNull
  public final RelativeLayout emailLinLayout;

  @NonNull
  public final Button eyeButton;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final EditText phoneNumberText;

  @NonNull
  public final Button phoneSendOtpButton;

  @NonNull
  public final TextView privacypolicyText;

  @NonNull
  public final RelativeLayout pwdLinLayout;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final TextView welcomeText;

  private ActivityNewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appLogo,
      @NonNull ConstraintLayout constraintLayout, @NonNull CountryCodePicker countryCodePickerLogin,
      @NonNull RelativeLayout emailLinLayout, @NonNull Button eyeButton,
      @NonNull TextView forgotPasswordText, @NonNull IndicatorView indicatorView,
      @NonNull TextView loginText, @NonNull EditText passwordText, @NonNull LinearLayout phoneLayout,
      @NonNull EditText phoneNumberText, @NonNull Button phoneSendOtpButton,
      @NonNull TextView privacypolicyText, @NonNull RelativeLayout pwdLinLayout,
      @NonNull TextView signupText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.constraintLayout = constraintLayout;
    this.countryCodePickerLogin = countryCodePickerLogin;
    this.emailLinLayout = emailLinLayout;
    this.eyeButton = eyeButton;
    this.forgotPasswordText = forgotPasswordText;
    this.indicatorView = indicatorView;
    this.loginText = loginText;
    this.passwordText = passwordText;
    this.phoneLayout = phoneLayout;
    this.phoneNumberText = phoneNumberText;
    this.phoneSendOtpButton = phoneSendOtpButton;
    this.privacypolicyText = privacypolicyText;
    this.pwdLinLayout = pwdLinLayout;
    this.signupText = signupText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using attachToRoot false lets the inflater derive the root's
    // layout parameters from parent without attaching it, and the returned view is the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its top view is a ConstraintLayout and it
   * contains every id checked below.
   */
  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the constructor;
    // views are checked in the order written, and only the first missing one is reported. For
    // example, if both eye_button and welcome_text are absent, the message names eye_button.
    missingId: {
      id = R.id.app_logo;
      // findViewById searches rootView and all its descendants, so the id may sit at any depth.
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      // No lookup is needed: the root itself serves as this field, and if the root is not a
      // ConstraintLayout the cast throws ClassCastException before any later id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.country_code_picker_login;
      CountryCodePicker countryCodePickerLogin = rootView.findViewById(id);
      if (countryCodePickerLogin == null) {
        break missingId;
      }

      id = R.id.email_lin_layout;
      RelativeLayout emailLinLayout = rootView.findViewById(id);
      if (emailLinLayout == null) {
        break missingId;
      }

      id = R.id.eye_button;
      Button eyeButton = rootView.findViewById(id);
      if (eyeButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.password_text;
      EditText passwordText = rootView.findViewById(id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      EditText phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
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

      id = R.id.pwd_lin_layout;
      RelativeLayout pwdLinLayout = rootView.findViewById(id);
      if (pwdLinLayout == null) {
        break missingId;
      }

      id = R.id.signup_text;
      TextView signupText = rootView.findViewById(id);
      if (signupText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument is null; the
      // arguments are positional and follow the constructor's parameter order.
      return new ActivityNewLoginBinding((ConstraintLayout) rootView, appLogo, constraintLayout,
          countryCodePickerLogin, emailLinLayout, eyeButton, forgotPasswordText, indicatorView,
          loginText, passwordText, phoneLayout, phoneNumberText, phoneSendOtpButton,
          privacypolicyText, pwdLinLayout, signupText, welcomeText);
    }
    // Reached only through a break, so id is always assigned. It is turned into the
    // package:type/name form, for example com.melriro.heyq:id/app_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // Any id renamed or removed from the layout ends here at runtime rather than failing at
    // compile time, because findViewById returns null for an absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
