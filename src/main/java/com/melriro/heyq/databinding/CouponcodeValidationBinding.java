/*
 * Binds the couponcode_validation screen layout, rooted at a ConstraintLayout, to typed fields.
 * These are a code entry field, validate and skip buttons, several texts, an app logo, a divider
 * view and the app's own AlertView and IndicatorView widgets. inflate builds the layout and calls
 * bind on its root. bind looks up eleven views in a fixed order and constructs the binding only if
 * all exist; otherwise it throws with the resource name of the first missing one.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.AlertView;
import com.melriro.heyq.customViews.IndicatorView;

public final class CouponcodeValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named from the id Skip_Button with the underscore removed, which is why it starts with a
   * capital letter.
   */
  @NonNull
  public final Button SkipButton;

  @NonNull
  public final Button ValidateButton;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText codeTxtfld;

  @NonNull
  public final TextView confirmationCodeText;

  @NonNull
  public final TextView confirmationText;

  /**
   * Typed as plain View, so any widget class under email_bottom_horizontal_line satisfies the
   * lookup.
   */
  @NonNull
  public final View emailBottomHorizontalLine;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private; instances come only from bind, which passes views in this parameter order.
   */
  private CouponcodeValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button SkipButton, @NonNull Button ValidateButton, @NonNull AlertView alertView,
      @NonNull AppCompatImageView appLogo, @NonNull LinearLayout buttonsLayout,
      @NonNull EditText codeTxtfld, @NonNull TextView confirmationCodeText,
      @NonNull TextView confirmationText, @NonNull View emailBottomHorizontalLine,
      @NonNull IndicatorView indicatorView, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.SkipButton = SkipButton;
    this.ValidateButton = ValidateButton;
    this.alertView = alertView;
    this.appLogo = appLogo;
    this.buttonsLayout = buttonsLayout;
    this.codeTxtfld = codeTxtfld;
    this.confirmationCodeText = confirmationCodeText;
    this.confirmationText = confirmationText;
    this.emailBottomHorizontalLine = emailBottomHorizontalLine;
    this.indicatorView = indicatorView;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponcodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the root of the result is not in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponcodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.couponcode_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponcodeValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button SkipButton = rootView.findViewById(R.id.Skip_Button);
      if (SkipButton == null) {
        id = R.id.Skip_Button;
        break missingId;
      }
      Button ValidateButton = rootView.findViewById(R.id.Validate_Button);
      if (ValidateButton == null) {
        id = R.id.Validate_Button;
        break missingId;
      }
      // AlertView and IndicatorView are the app's own classes. Their lookups fail like the others
      // when the id is absent, and they throw ClassCastException if the view under the id is of
      // another class.
      AlertView alertView = rootView.findViewById(R.id.alertView);
      if (alertView == null) {
        id = R.id.alertView;
        break missingId;
      }
      AppCompatImageView appLogo = rootView.findViewById(R.id.app_logo);
      if (appLogo == null) {
        id = R.id.app_logo;
        break missingId;
      }
      LinearLayout buttonsLayout = rootView.findViewById(R.id.buttons_layout);
      if (buttonsLayout == null) {
        id = R.id.buttons_layout;
        break missingId;
      }
      EditText codeTxtfld = rootView.findViewById(R.id.code_txtfld);
      if (codeTxtfld == null) {
        id = R.id.code_txtfld;
        break missingId;
      }
      TextView confirmationCodeText = rootView.findViewById(R.id.confirmationCode_text);
      if (confirmationCodeText == null) {
        id = R.id.confirmationCode_text;
        break missingId;
      }
      TextView confirmationText = rootView.findViewById(R.id.confirmation_text);
      if (confirmationText == null) {
        id = R.id.confirmation_text;
        break missingId;
      }
      View emailBottomHorizontalLine = rootView.findViewById(R.id.email_bottom_horizontal_line);
      if (emailBottomHorizontalLine == null) {
        id = R.id.email_bottom_horizontal_line;
        break missingId;
      }
      IndicatorView indicatorView = rootView.findViewById(R.id.indicatorView);
      if (indicatorView == null) {
        id = R.id.indicatorView;
        break missingId;
      }
      TextView welcomeText = rootView.findViewById(R.id.welcome_text);
      if (welcomeText == null) {
        id = R.id.welcome_text;
        break missingId;
      }
      // All eleven lookups passed; the cast requires the root to be a ConstraintLayout.
      return new CouponcodeValidationBinding((ConstraintLayout) rootView, SkipButton, ValidateButton,
          alertView, appLogo, buttonsLayout, codeTxtfld, confirmationCodeText, confirmationText,
          emailBottomHorizontalLine, indicatorView, welcomeText);
    }
    // If, say, both codeTxtfld and welcomeText were missing, id is set at the code_txtfld check
    // and the later checks are skipped, so only code_txtfld is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
