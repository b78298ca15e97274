/*
 * Binds the add_address_list_info layout, a LinearLayout root holding a country code picker, a
 * phone number label, and EditText fields for first name, two address lines, city, state, zip code
 * and phone number. bind finds nine children by ID in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first missing ID. inflate wraps layout
 * inflation around bind and attaches to a parent only on request.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.hbb20.CountryCodePicker;

public final class AddAddressListInfoBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePickerLogin;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final TextView lblPhoneNumber;

  private AddAddressListInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePickerLogin, @NonNull EditText etAddress1,
      @NonNull EditText etAddress2, @NonNull EditText etCity, @NonNull EditText etFirstName,
      @NonNull EditText etPhoneNumber, @NonNull EditText etState, @NonNull EditText etZipcode,
      @NonNull TextView lblPhoneNumber) {
    this.rootView = rootView;
    this.countryCodePickerLogin = countryCodePickerLogin;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etFirstName = etFirstName;
    this.etPhoneNumber = etPhoneNumber;
    this.etState = etState;
    this.etZipcode = etZipcode;
    this.lblPhoneNumber = lblPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself rather than the
    // parent, which is the view bind must receive. A true flag then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.add_address_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressListInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id before searching, so a break carries the failing ID out of
    // the block for the error message.
    missingId: {
      id = R.id.country_code_picker_login;
      CountryCodePicker countryCodePickerLogin = rootView.findViewById(id);
      if (countryCodePickerLogin == null) {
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

      id = R.id.et_first_name;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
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

      id = R.id.lbl_phone_number;
      TextView lblPhoneNumber = rootView.findViewById(id);
      if (lblPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new AddAddressListInfoBinding((LinearLayout) rootView, countryCodePickerLogin,
          etAddress1, etAddress2, etCity, etFirstName, etPhoneNumber, etState, etZipcode,
          lblPhoneNumber);
    }
    // A missing et_zipcode, for example, gives a message ending in id/et_zipcode, and
    // lbl_phone_number, which is searched after it, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
