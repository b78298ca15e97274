/*
 * Maps R.layout.activity_enter_pin onto seven typed fields: two EditTexts, three TextViews, an
 * IndicatorView and a Button. inflate produces the view tree and always delegates to bind. bind
 * resolves every child with findViewById before calling the private constructor, so a returned
 * binding never holds a null widget. The layout root must be a ConstraintLayout, because bind
 * casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ID Pin_Et; the field name is that ID in camel case, and reenterPinEt likewise
   * comes from reenter_Pin_Et.
   */
  @NonNull
  public final EditText PinEt;

  @NonNull
  public final TextView generatePinAccount;

  @NonNull
  public final TextView generatePinText;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView privacypolicyText;

  @NonNull
  public final EditText reenterPinEt;

  @NonNull
  public final Button signupButton;

  private ActivityEnterPinBinding(@NonNull ConstraintLayout rootView, @NonNull EditText PinEt,
      @NonNull TextView generatePinAccount, @NonNull TextView generatePinText,
      @NonNull IndicatorView indicatorView, @NonNull TextView privacypolicyText,
      @NonNull EditText reenterPinEt, @NonNull Button signupButton) {
    this.rootView = rootView;
    this.PinEt = PinEt;
    this.generatePinAccount = generatePinAccount;
    this.generatePinText = generatePinText;
    this.indicatorView = indicatorView;
    this.privacypolicyText = privacypolicyText;
    this.reenterPinEt = reenterPinEt;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, because a true value would make
    // inflate return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPinBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block shared by all seven lookups: the first null result breaks to the throw with id
    // left on that view's ID. Only the first missing view is reported, in the order Pin_Et through
    // signup_button.
    missingId: {
      id = R.id.Pin_Et;
      EditText PinEt = rootView.findViewById(id);
      if (PinEt == null) {
        break missingId;
      }

      id = R.id.generate_pin_account;
      TextView generatePinAccount = rootView.findViewById(id);
      if (generatePinAccount == null) {
        break missingId;
      }

      id = R.id.generate_pin_text;
      TextView generatePinText = rootView.findViewById(id);
      if (generatePinText == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.privacypolicy_text;
      TextView privacypolicyText = rootView.findViewById(id);
      if (privacypolicyText == null) {
        break missingId;
      }

      id = R.id.reenter_Pin_Et;
      EditText reenterPinEt = rootView.findViewById(id);
      if (reenterPinEt == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = rootView.findViewById(id);
      if (signupButton == null) {
        break missingId;
      }

      // Every child has been found by this point; the only remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityEnterPinBinding((ConstraintLayout) rootView, PinEt, generatePinAccount,
          generatePinText, indicatorView, privacypolicyText, reenterPinEt, signupButton);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // identified in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
