/*
 * Binds R.layout.activity_confirmation to typed fields. inflate builds the view tree and hands it
 * to bind. bind finds eleven child views by ID and passes them, with the root, to the private
 * constructor. The result holds final references, so callers use widgets such as codeTxtfld or
 * ResendButton directly instead of calling findViewById. Every lookup must succeed: the first
 * missing ID stops bind with an exception naming that ID, and no partial binding is ever returned.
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
import com.melriro.heyq.customViews.AlertView;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityConfirmationBinding implements ViewBinding {
  /**
   * The layout's top-level view and the value getRoot returns; bind casts the root to
   * ConstraintLayout, so this is never any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button LogInButton;

  @NonNull
  public final TextView ResendButton;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final EditText codeTxtfld;

  @NonNull
  public final TextView confirmationCodeText;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final View emailBottomHorizontalLine;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button LogInButton, @NonNull TextView ResendButton, @NonNull AlertView alertView,
      @NonNull AppCompatImageView appLogo, @NonNull EditText codeTxtfld,
      @NonNull TextView confirmationCodeText, @NonNull TextView confirmationText,
      @NonNull View emailBottomHorizontalLine, @NonNull IndicatorView indicatorView,
      @NonNull TextView resendText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.LogInButton = LogInButton;
    this.ResendButton = ResendButton;
    this.alertView = alertView;
    this.appLogo = appLogo;
    this.codeTxtfld = codeTxtfld;
    this.confirmationCodeText = confirmationCodeText;
    this.confirmationText = confirmationText;
    this.emailBottomHorizontalLine = emailBottomHorizontalLine;
    this.indicatorView = indicatorView;
    this.resendText = resendText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params and
    // the caller must place it in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup breaks out with id still set, so the
    // message below names exactly that view.
    int id;
    // Labeled block: each break jumps past the return straight to the throw, so only a run in
    // which every lookup succeeds builds a binding. Lookups run in field order, from LogInButton
    // to welcome_text, so if several IDs are absent only the first is reported.
    missingId: {
      id = R.id.LogInButton;
      Button LogInButton = rootView.findViewById(id);
      if (LogInButton == null) {
        break missingId;
      }

      id = R.id.Resend_Button;
      TextView ResendButton = rootView.findViewById(id);
      if (ResendButton == null) {
        break missingId;
      }

      id = R.id.alertView;
      AlertView alertView = rootView.findViewById(id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.code_txtfld;
      EditText codeTxtfld = rootView.findViewById(id);
      if (codeTxtfld == null) {
        break missingId;
      }

      id = R.id.confirmationCode_text;
      TextView confirmationCodeText = rootView.findViewById(id);
      if (confirmationCodeText == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = rootView.findViewById(id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.email_bottom_horizontal_line;
      View emailBottomHorizontalLine = rootView.findViewById(id);
      if (emailBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = rootView.findViewById(id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have already passed.
      return new ActivityConfirmationBinding((ConstraintLayout) rootView, LogInButton, ResendButton,
          alertView, appLogo, codeTxtfld, confirmationCodeText, confirmationText,
          emailBottomHorizontalLine, indicatorView, resendText, welcomeText);
    }
    // Turns the numeric ID into its full resource name (package:type/entry), so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
