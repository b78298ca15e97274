/*
 * Holds typed references to the views of the address_check_list_item layout: a checkbox, an
 * address text, edit and delete buttons and the layout around those buttons. inflate builds the
 * layout and hands the new root to bind. bind can also be called on an existing view, and it
 * builds the object only when all five views are found under a LinearLayout root.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class AddressCheckListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressActionButtonsLayout;

  @NonNull
  public final AppCompatCheckBox addressCheckBox;

  @NonNull
  public final Button addressDeleteButton;

  @NonNull
  public final Button addressEditButton;

  @NonNull
  public final TextView addressText;

  /**
   * Private, so every instance passes bind's checks first.
   */
  private AddressCheckListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressActionButtonsLayout, @NonNull AppCompatCheckBox addressCheckBox,
      @NonNull Button addressDeleteButton, @NonNull Button addressEditButton,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressActionButtonsLayout = addressActionButtonsLayout;
    this.addressCheckBox = addressCheckBox;
    this.addressDeleteButton = addressDeleteButton;
    this.addressEditButton = addressEditButton;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCheckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching is done by addView below, so
    // a true attachToParent needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.address_check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCheckListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout addressActionButtonsLayout = rootView.findViewById(R.id.address_action_buttons_layout);
      if (addressActionButtonsLayout == null) {
        id = R.id.address_action_buttons_layout;
        break missingId;
      }
      // Checks run in a fixed order: if the checkbox and the text are both absent, the checkbox's
      // id is reported because it is checked first.
      AppCompatCheckBox addressCheckBox = rootView.findViewById(R.id.address_check_box);
      if (addressCheckBox == null) {
        id = R.id.address_check_box;
        break missingId;
      }
      Button addressDeleteButton = rootView.findViewById(R.id.address_delete_button);
      if (addressDeleteButton == null) {
        id = R.id.address_delete_button;
        break missingId;
      }
      Button addressEditButton = rootView.findViewById(R.id.address_edit_button);
      if (addressEditButton == null) {
        id = R.id.address_edit_button;
        break missingId;
      }
      TextView addressText = rootView.findViewById(R.id.address_text);
      if (addressText == null) {
        id = R.id.address_text;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, even after all five
      // lookups succeed.
      return new AddressCheckListItemBinding((LinearLayout) rootView, addressActionButtonsLayout,
          addressCheckBox, addressDeleteButton, addressEditButton, addressText);
    }
    // getResourceName turns the numeric id into a readable name for the message, so a missing edit
    // button is reported by the name address_edit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
