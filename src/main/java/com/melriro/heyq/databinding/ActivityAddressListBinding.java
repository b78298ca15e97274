/*
 * Maps the activity_address_list layout, rooted at a ConstraintLayout, to typed fields for its
 * scrolling list area, buttons and status views. Both inflate overloads end in bind, so every
 * instance has checked that all six child ids exist under the given root. A missing id stops
 * construction with a NullPointerException, so callers never get a binding with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressListLayout;

  @NonNull
  public final NestedScrollView addressNestedScroll;

  @NonNull
  public final Button changeAddressBtn;

  @NonNull
  public final LinearLayout changeAddressBtnLayout;

  @NonNull
  public final TextView emptyAddressList;

  @NonNull
  public final IndicatorView indicatorView;

  private ActivityAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressListLayout, @NonNull NestedScrollView addressNestedScroll,
      @NonNull Button changeAddressBtn, @NonNull LinearLayout changeAddressBtnLayout,
      @NonNull TextView emptyAddressList, @NonNull IndicatorView indicatorView) {
    this.rootView = rootView;
    this.addressListLayout = addressListLayout;
    this.addressNestedScroll = addressNestedScroll;
    this.changeAddressBtn = changeAddressBtn;
    this.changeAddressBtnLayout = changeAddressBtnLayout;
    this.emptyAddressList = emptyAddressList;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply to the new root, while attaching waits for the explicit
    // addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each child is looked up in turn under rootView. The first null result breaks out of this
    // block with id still set to that child's id, so the code after the block can report which
    // view is missing.
    missingId: {
      id = R.id.address_list_layout;
      LinearLayout addressListLayout = rootView.findViewById(id);
      if (addressListLayout == null) {
        break missingId;
      }

      id = R.id.address_nested_scroll;
      NestedScrollView addressNestedScroll = rootView.findViewById(id);
      if (addressNestedScroll == null) {
        break missingId;
      }

      id = R.id.change_address_btn;
      Button changeAddressBtn = rootView.findViewById(id);
      if (changeAddressBtn == null) {
        break missingId;
      }

      id = R.id.change_address_btn_layout;
      LinearLayout changeAddressBtnLayout = rootView.findViewById(id);
      if (changeAddressBtnLayout == null) {
        break missingId;
      }

      id = R.id.empty_address_list;
      TextView emptyAddressList = rootView.findViewById(id);
      if (emptyAddressList == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all child lookups succeeded.
      return new ActivityAddressListBinding((ConstraintLayout) rootView, addressListLayout,
          addressNestedScroll, changeAddressBtn, changeAddressBtnLayout, emptyAddressList,
          indicatorView);
    }
    // This is reached only through a break. For example, if the first three views are found but
    // change_address_btn_layout is absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
