/*
 * Binds the main screen's layout. inflate builds the tree from activity_main, and bind looks up
 * the logo, two buttons and two text views by id, then passes them to the private constructor.
 * bind fails with a NullPointerException naming the first id it cannot find. The root fills both
 * the private root and the constraintLayout field, so getRoot and that field return the same
 * object.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * Filled from the root itself in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button phoneSignInButton;

  @NonNull
  public final Button phoneSignUpButton;

  @NonNull
  public final TextView privacypolicyText;

  @NonNull
  public final TextView welcomeText;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button phoneSignInButton, @NonNull Button phoneSignUpButton,
      @NonNull TextView privacypolicyText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.constraintLayout = constraintLayout;
    this.phoneSignInButton = phoneSignInButton;
    this.phoneSignUpButton = phoneSignUpButton;
    this.privacypolicyText = privacypolicyText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the lines below, so
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error message below.
    int id;
    // Lookups run in field order, so only the first missing id is reported. For example, if
    // phone_sign_in_button and welcome_text are both absent, the message names
    // phone_sign_in_button.
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout. This
      // happens after app_logo has already been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.phone_sign_in_button;
      Button phoneSignInButton = rootView.findViewById(id);
      if (phoneSignInButton == null) {
        break missingId;
      }

      id = R.id.phone_sign_up_button;
      Button phoneSignUpButton = rootView.findViewById(id);
      if (phoneSignUpButton == null) {
        break missingId;
      }

      id = R.id.privacypolicy_text;
      TextView privacypolicyText = rootView.findViewById(id);
      if (privacypolicyText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, appLogo, constraintLayout,
          phoneSignInButton, phoneSignUpButton, privacypolicyText, welcomeText);
    }
    // The id is converted to its full resource name so the message identifies the view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
