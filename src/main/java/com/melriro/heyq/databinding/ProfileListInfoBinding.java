/*
 * Binds the profile_list_info layout, a LinearLayout root whose descendants include text inputs, a
 * Switch, a RelativeLayout, an ImageView, label TextViews and nested LinearLayouts. Inflation
 * always passes through bind, which looks up twenty-one views by id in the order of its parameter
 * list and builds the binding only when every one is found. The first absent view ends the search
 * and is reported by resource name, so the public fields are never null on a returned binding.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ProfileListInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every other field is found through it by findViewById.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so only TextView behaviour is reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView buttonLoadPicture;

  @NonNull
  public final RelativeLayout dealsLayout;

  @NonNull
  public final Switch dealsSwitch;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView desTextTwo;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etCity;

  /**
   * Typed as TextView, unlike the other et-prefixed fields, which are EditText; code that needs
   * EditText methods on it would have to cast.
   */
  @NonNull
  public final TextView etCountry;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final TextView lblEmailAddress;

  @NonNull
  public final TextView lblPhoneNumber;

  @NonNull
  public final LinearLayout newuserLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView storeImageView;

  @NonNull
  public final LinearLayout userAddressLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and does no checks.
   */
  private ProfileListInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonLoadPicture,
      @NonNull RelativeLayout dealsLayout, @NonNull Switch dealsSwitch, @NonNull TextView desText,
      @NonNull TextView desTextTwo, @NonNull EditText etAddress1, @NonNull EditText etAddress2,
      @NonNull EditText etCity, @NonNull TextView etCountry, @NonNull EditText etEmailAddress,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPhoneNumber,
      @NonNull EditText etState, @NonNull EditText etZipcode, @NonNull TextView lblEmailAddress,
      @NonNull TextView lblPhoneNumber, @NonNull LinearLayout newuserLayout, @NonNull TextView note,
      @NonNull ImageView storeImageView, @NonNull LinearLayout userAddressLayout) {
    this.rootView = rootView;
    this.buttonLoadPicture = buttonLoadPicture;
    this.dealsLayout = dealsLayout;
    this.dealsSwitch = dealsSwitch;
    this.desText = desText;
    this.desTextTwo = desTextTwo;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmailAddress = etEmailAddress;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.etState = etState;
    this.etZipcode = etZipcode;
    this.lblEmailAddress = lblEmailAddress;
    this.lblPhoneNumber = lblPhoneNumber;
    this.newuserLayout = newuserLayout;
    this.note = note;
    this.storeImageView = storeImageView;
    this.userAddressLayout = userAddressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ProfileListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so a given parent only supplies
    // layout params here. The addView below does the attaching and needs parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.profile_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, the first null exits the block, and id keeps the id of that
    // lookup. For example, if everything up to et_city is present and et_country is absent, the
    // block is left after eight successful lookups and the message names et_country, even if later
    // views are absent too.
    missingId: {
      id = R.id.buttonLoadPicture;
      TextView buttonLoadPicture = rootView.findViewById(id);
      if (buttonLoadPicture == null) {
        break missingId;
      }

      id = R.id.deals_layout;
      RelativeLayout dealsLayout = rootView.findViewById(id);
      if (dealsLayout == null) {
        break missingId;
      }

      id = R.id.deals_switch;
      Switch dealsSwitch = rootView.findViewById(id);
      if (dealsSwitch == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.desTextTwo;
      TextView desTextTwo = rootView.findViewById(id);
      if (desTextTwo == null) {
        break missingId;
      }

      id = R.id.et_address1;
      EditText etAddress1 = rootView.findViewById(id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address2;
      EditText etAddress2 = rootView.findViewById(id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      // A view with this id that is not a TextView would throw ClassCastException on assignment,
      // not the NullPointerException below.
      id = R.id.et_country;
      TextView etCountry = rootView.findViewById(id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_email_address;
      EditText etEmailAddress = rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = rootView.findViewById(id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_zipcode;
      EditText etZipcode = rootView.findViewById(id);
      if (etZipcode == null) {
        break missingId;
      }

      id = R.id.lbl_email_address;
      TextView lblEmailAddress = rootView.findViewById(id);
      if (lblEmailAddress == null) {
        break missingId;
      }

      id = R.id.lbl_phone_number;
      TextView lblPhoneNumber = rootView.findViewById(id);
      if (lblPhoneNumber == null) {
        break missingId;
      }

      id = R.id.newuser_layout;
      LinearLayout newuserLayout = rootView.findViewById(id);
      if (newuserLayout == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.store_imageView;
      ImageView storeImageView = rootView.findViewById(id);
      if (storeImageView == null) {
        break missingId;
      }

      id = R.id.user_address_layout;
      LinearLayout userAddressLayout = rootView.findViewById(id);
      if (userAddressLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ProfileListInfoBinding((LinearLayout) rootView, buttonLoadPicture, dealsLayout,
          dealsSwitch, desText, desTextTwo, etAddress1, etAddress2, etCity, etCountry,
          etEmailAddress, etFirstName, etLastName, etPhoneNumber, etState, etZipcode,
          lblEmailAddress, lblPhoneNumber, newuserLayout, note, storeImageView, userAddressLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
