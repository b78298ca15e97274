/*
 * Holds typed references to the views of the orders_custom_list layout, so callers can reach each
 * child without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Otherwise it passes all of them to the private constructor, and the object afterwards only keeps
 * these final references. The root must be a ConstraintLayout, because bind casts it to that type
 * both for the root field and for rootLayoutNotilistrow.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class OrdersCustomListBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree; bind passes the same object in again as the public
   * rootLayoutNotilistrow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrIcon;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView gotoStoreButton;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayout itemsOrderLayout;

  @NonNull
  public final LinearLayout manualOrderLayout;

  @NonNull
  public final LinearLayout orderAmounntLayout;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderAmountLbl;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDesc;

  @NonNull
  public final LinearLayout orderDetLayout;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final RelativeLayout orderIdLayout;

  @NonNull
  public final LinearLayout orderLinLayout;

  @NonNull
  public final TextView orderLiveStatus;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final ImageView orderStatusIcon;

  @NonNull
  public final LinearLayout orderStatusLayout;

  @NonNull
  public final TextView orderTable;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ImageView productImage;

  /**
   * Not found by id: bind sets it to the root view itself, so it always refers to the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayoutNotilistrow;

  @NonNull
  public final TextView storeTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null; every field is assigned exactly once here and never changes afterwards.
   */
  private OrdersCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrIcon,
      @NonNull LinearLayout arrowLayout, @NonNull LinearLayout detailLayout,
      @NonNull TextView gotoStoreButton, @NonNull View horizontalLine,
      @NonNull LinearLayout itemsOrderLayout, @NonNull LinearLayout manualOrderLayout,
      @NonNull LinearLayout orderAmounntLayout, @NonNull TextView orderAmount,
      @NonNull TextView orderAmountLbl, @NonNull TextView orderDate, @NonNull TextView orderDesc,
      @NonNull LinearLayout orderDetLayout, @NonNull TextView orderId,
      @NonNull RelativeLayout orderIdLayout, @NonNull LinearLayout orderLinLayout,
      @NonNull TextView orderLiveStatus, @NonNull TextView orderStatus,
      @NonNull ImageView orderStatusIcon, @NonNull LinearLayout orderStatusLayout,
      @NonNull TextView orderTable, @NonNull TextView orderTitle, @NonNull ImageView productImage,
      @NonNull ConstraintLayout rootLayoutNotilistrow, @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.arrIcon = arrIcon;
    this.arrowLayout = arrowLayout;
    this.detailLayout = detailLayout;
    this.gotoStoreButton = gotoStoreButton;
    this.horizontalLine = horizontalLine;
    this.itemsOrderLayout = itemsOrderLayout;
    this.manualOrderLayout = manualOrderLayout;
    this.orderAmounntLayout = orderAmounntLayout;
    this.orderAmount = orderAmount;
    this.orderAmountLbl = orderAmountLbl;
    this.orderDate = orderDate;
    this.orderDesc = orderDesc;
    this.orderDetLayout = orderDetLayout;
    this.orderId = orderId;
    this.orderIdLayout = orderIdLayout;
    this.orderLinLayout = orderLinLayout;
    this.orderLiveStatus = orderLiveStatus;
    this.orderStatus = orderStatus;
    this.orderStatusIcon = orderStatusIcon;
    this.orderStatusLayout = orderStatusLayout;
    this.orderTable = orderTable;
    this.orderTitle = orderTitle;
    this.productImage = productImage;
    this.rootLayoutNotilistrow = rootLayoutNotilistrow;
    this.storeTitle = storeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root's own
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attachment, so the root gets
   * no layout params from a container.
   */
  @NonNull
  public static OrdersCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static OrdersCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the new root rather than the parent, which is what
    // bind needs; a non-null parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.orders_custom_list, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and holds each required id at the root or
   * below it, since findViewById searches the view itself and its descendants. The checks run in a
   * fixed order, so when several views are missing only the first in this order is reported.
   */
  @NonNull
  public static OrdersCustomListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // for example, if arr_icon is found but arrow_layout is not, id ends as R.id.arrow_layout.
      id = R.id.arr_icon;
      ImageView arrIcon = rootView.findViewById(id);
      if (arrIcon == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.goto_store_button;
      TextView gotoStoreButton = rootView.findViewById(id);
      if (gotoStoreButton == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.items_order_layout;
      LinearLayout itemsOrderLayout = rootView.findViewById(id);
      if (itemsOrderLayout == null) {
        break missingId;
      }

      id = R.id.manual_order_layout;
      LinearLayout manualOrderLayout = rootView.findViewById(id);
      if (manualOrderLayout == null) {
        break missingId;
      }

      id = R.id.order_amounnt_layout;
      LinearLayout orderAmounntLayout = rootView.findViewById(id);
      if (orderAmounntLayout == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_amount_lbl;
      TextView orderAmountLbl = rootView.findViewById(id);
      if (orderAmountLbl == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = rootView.findViewById(id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_desc;
      TextView orderDesc = rootView.findViewById(id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.order_det_layout;
      LinearLayout orderDetLayout = rootView.findViewById(id);
      if (orderDetLayout == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_id_layout;
      RelativeLayout orderIdLayout = rootView.findViewById(id);
      if (orderIdLayout == null) {
        break missingId;
      }

      id = R.id.order_lin_layout;
      LinearLayout orderLinLayout = rootView.findViewById(id);
      if (orderLinLayout == null) {
        break missingId;
      }

      id = R.id.order_live_status;
      TextView orderLiveStatus = rootView.findViewById(id);
      if (orderLiveStatus == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_status_icon;
      ImageView orderStatusIcon = rootView.findViewById(id);
      if (orderStatusIcon == null) {
        break missingId;
      }

      id = R.id.order_status_layout;
      LinearLayout orderStatusLayout = rootView.findViewById(id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.order_table;
      TextView orderTable = rootView.findViewById(id);
      if (orderTable == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself serves as this view, and the cast throws
      // ClassCastException if the root is some other type.
      ConstraintLayout rootLayoutNotilistrow = (ConstraintLayout) rootView;

      // Because this lookup comes after the root cast, a root of the wrong type fails with a cast
      // error before a missing store_title could be reported.
      id = R.id.store_title;
      TextView storeTitle = rootView.findViewById(id);
      if (storeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as rootLayoutNotilistrow.
      return new OrdersCustomListBinding((ConstraintLayout) rootView, arrIcon, arrowLayout,
          detailLayout, gotoStoreButton, horizontalLine, itemsOrderLayout, manualOrderLayout,
          orderAmounntLayout, orderAmount, orderAmountLbl, orderDate, orderDesc, orderDetLayout,
          orderId, orderIdLayout, orderLinLayout, orderLiveStatus, orderStatus, orderStatusIcon,
          orderStatusLayout, orderTable, orderTitle, productImage, rootLayoutNotilistrow,
          storeTitle);
    }
    // Turns the numeric id left by the failed check into its full resource name in
    // package:type/entry form, so the message names the view, for example ending in
    // id/arrow_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown directly instead of returning null, so a caller never receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
