/*
 * Binds the activity_sign_up layout: a ConstraintLayout root with an app logo, a CountryCodePicker
 * beside a phone number field, sign-up and login controls, a privacy policy text and an
 * IndicatorView. inflate builds the tree, and bind resolves each child once into final fields that
 * callers read directly. bind stops at the first absent ID and throws with its resource name, so a
 * layout that matches only in part never yields a binding.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;
import com.hbb20.CountryCodePicker;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * This is the root itself, not a child, so it and rootView are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Declared as TextView, so login_btn may be a plain TextView in the layout. A Button also fits,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneNumberText;

  @NonNull
  public final TextView privacypolicyText;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView welcomeText;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull ConstraintLayout constraintLayout,
      @NonNull CountryCodePicker countryCodePicker, @NonNull IndicatorView indicatorView,
      @NonNull TextView loginBtn, @NonNull EditText phoneNumberText,
      @NonNull TextView privacypolicyText, @NonNull Button signupButton,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.constraintLayout = constraintLayout;
    this.countryCodePicker = countryCodePicker;
    this.indicatorView = indicatorView;
    this.loginBtn = loginBtn;
    this.phoneNumberText = phoneNumberText;
    this.privacypolicyText = privacypolicyText;
    this.signupButton = signupButton;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is a separate addView call and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // app_logo is checked first. If it is missing, the root cast below never runs and the error
      // names app_logo.
      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      // No lookup is made for constraintLayout because it is the root cast to ConstraintLayout. A
      // different root type throws ClassCastException here, after app_logo was found but before
      // any later ID is searched.
      final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      EditText phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.privacypolicy_text;
      TextView privacypolicyText = rootView.findViewById(id);
      if (privacypolicyText == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = rootView.findViewById(id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((ConstraintLayout) rootView, appLogo, constraintLayout,
          countryCodePicker, indicatorView, loginBtn, phoneNumberText, privacypolicyText,
          signupButton, welcomeText);
    }
    // A missing phone_number_text, for example, gives a message ending in id/phone_number_text,
    // and privacypolicy_text, signup_button and welcome_text are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
