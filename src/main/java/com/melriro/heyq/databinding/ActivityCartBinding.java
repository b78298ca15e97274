/*
 * Binds the views of the cart screen's layout to typed, final fields so callers reach each one
 * without a lookup of their own. The inflate methods build the view tree from
 * R.layout.activity_cart, optionally add it to a parent, and then hand the root to bind. bind
 * looks up every required ID beneath that root and passes the results to the private constructor.
 * A binding object exists only after every lookup has succeeded, so each public field holds a real
 * view. If any view is absent, bind throws a NullPointerException that names the first missing ID.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

/**
 * 布局与活动 cart 关联的视图绑定类。
 */
public final class ActivityCartBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout. It is private and reached only through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, it is final and set once, from bind's lookup of
   * R.id.CGST_layout. Field names are camel-case forms of the XML IDs, so CGST_layout becomes
   * CGSTLayout.
   */
  @NonNull
  public final RelativeLayout CGSTLayout;

  @NonNull
  public final TextView CGSTText;

  @NonNull
  public final TextView CGSTTextView;

  @NonNull
  public final RelativeLayout SGSTLayout;

  @NonNull
  public final TextView SGSTText;

  @NonNull
  public final TextView SGSTTextView;

  /**
   * ServingTable and ServingTableVal keep a leading capital because they mirror the IDs
   * Serving_table and Serving_table_val.
   */
  @NonNull
  public final TextView ServingTable;

  @NonNull
  public final TextView ServingTableVal;

  @NonNull
  public final Button addChangeAddressBtn;

  /**
   * Divider fields are typed as plain View. bind only requires that a view with the ID exists, and
   * callers get nothing beyond View methods on them.
   */
  @NonNull
  public final View addressBottomHorizontalLine;

  @NonNull
  public final LinearLayout addressDetailsLayout;

  @NonNull
  public final RelativeLayout addressHeaderLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressTypeTitle;

  @NonNull
  public final CheckBox applyReferralCheckbox;

  @NonNull
  public final LinearLayout applyReferredPointsLayout;

  @NonNull
  public final View cancelBottomHorizontalLine;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View cancelTextBottomHorizontalLine;

  @NonNull
  public final TextView cancelTitle;

  @NonNull
  public final TextView cancellationRefundTitle;

  @NonNull
  public final ConstraintLayout cartDetailsConstraintLayout;

  @NonNull
  public final TextView currentItemsTitle;

  /**
   * deliveryAtHome and pickupAtStore are stored as separate RadioButton fields alongside
   * typeRadioGroup. Comparing their getId() values with the group's getCheckedRadioButtonId()
   * tells which option is selected.
   */
  @NonNull
  public final RadioButton deliveryAtHome;

  @NonNull
  public final TextView emptyCart;

  @NonNull
  public final TextView filterCategoriesRowText;

  @NonNull
  public final RelativeLayout heyqDisLayout;

  @NonNull
  public final TextView heyqFee;

  @NonNull
  public final TextView heyqFeeText;

  @NonNull
  public final TextView heyqReferralDis;

  @NonNull
  public final RelativeLayout heyqReferralDisLayout;

  @NonNull
  public final TextView heyqReferralDisText;

  /**
   * Typed as the app's own IndicatorView, so the view with R.id.indicator_view must be an instance
   * of that class for bind to succeed.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout itemsListView;

  /**
   * Despite its name, this field is a TextView, unlike the divider fields that end in
   * HorizontalLine. The view with R.id.line must therefore be a TextView.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final View orderDetailsHorizontalLine;

  @NonNull
  public final Button payLaterBtn;

  @NonNull
  public final LinearLayout payNowAndLaterLayout;

  @NonNull
  public final Button payNowBtn;

  @NonNull
  public final TextView paymentSecureInfoText;

  @NonNull
  public final RadioButton pickupAtStore;

  @NonNull
  public final TextView platformHandlingFee;

  @NonNull
  public final RelativeLayout platformHandlingFeeLayout;

  @NonNull
  public final TextView platformHandlingFeeText;

  @NonNull
  public final LinearLayout previousItemsListView;

  @NonNull
  public final TextView previousItemsTitle;

  @NonNull
  public final TextView priceDetailsText;

  @NonNull
  public final LinearLayout priceDetailsViewLayout;

  @NonNull
  public final LinearLayout refundCancellationLayout;

  @NonNull
  public final View storeBottomHorizontalLine;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final RelativeLayout totalAmountLayout;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalDiscount;

  @NonNull
  public final RelativeLayout totalDiscountLayout;

  @NonNull
  public final TextView totalDiscountText;

  @NonNull
  public final TextView totalMrp;

  @NonNull
  public final RelativeLayout totalMrpLayout;

  @NonNull
  public final TextView totalMrpText;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Private, so bind is the only way to get an instance. Parameters are positional in the same
   * order as the fields, and many share the TextView type, so a swapped argument in bind still
   * compiles yet wires the wrong view to a field.
   */
  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout CGSTLayout,
      @NonNull TextView CGSTText, @NonNull TextView CGSTTextView,
      @NonNull RelativeLayout SGSTLayout, @NonNull TextView SGSTText,
      @NonNull TextView SGSTTextView, @NonNull TextView ServingTable,
      @NonNull TextView ServingTableVal, @NonNull Button addChangeAddressBtn,
      @NonNull View addressBottomHorizontalLine, @NonNull LinearLayout addressDetailsLayout,
      @NonNull RelativeLayout addressHeaderLayout, @NonNull TextView addressText,
      @NonNull TextView addressTitle, @NonNull TextView addressTypeTitle,
      @NonNull CheckBox applyReferralCheckbox, @NonNull LinearLayout applyReferredPointsLayout,
      @NonNull View cancelBottomHorizontalLine, @NonNull TextView cancelText,
      @NonNull View cancelTextBottomHorizontalLine, @NonNull TextView cancelTitle,
      @NonNull TextView cancellationRefundTitle,
      @NonNull ConstraintLayout cartDetailsConstraintLayout,
      @NonNull TextView currentItemsTitle, @NonNull RadioButton deliveryAtHome,
      @NonNull TextView emptyCart, @NonNull TextView filterCategoriesRowText,
      @NonNull RelativeLayout heyqDisLayout, @NonNull TextView heyqFee,
      @NonNull TextView heyqFeeText, @NonNull TextView heyqReferralDis,
      @NonNull RelativeLayout heyqReferralDisLayout, @NonNull TextView heyqReferralDisText,
      @NonNull IndicatorView indicatorView, @NonNull LinearLayout itemsListView,
      @NonNull TextView line, @NonNull View orderDetailsHorizontalLine,
      @NonNull Button payLaterBtn, @NonNull LinearLayout payNowAndLaterLayout,
      @NonNull Button payNowBtn, @NonNull TextView paymentSecureInfoText,
      @NonNull RadioButton pickupAtStore, @NonNull TextView platformHandlingFee,
      @NonNull RelativeLayout platformHandlingFeeLayout,
      @NonNull TextView platformHandlingFeeText, @NonNull LinearLayout previousItemsListView,
      @NonNull TextView previousItemsTitle, @NonNull TextView priceDetailsText,
      @NonNull LinearLayout priceDetailsViewLayout,
      @NonNull LinearLayout refundCancellationLayout,
      @NonNull View storeBottomHorizontalLine, @NonNull LinearLayout tableLayout,
      @NonNull TextView totalAmount, @NonNull RelativeLayout totalAmountLayout,
      @NonNull TextView totalAmountText, @NonNull TextView totalDiscount,
      @NonNull RelativeLayout totalDiscountLayout, @NonNull TextView totalDiscountText,
      @NonNull TextView totalMrp, @NonNull RelativeLayout totalMrpLayout,
      @NonNull TextView totalMrpText, @NonNull RadioGroup typeRadioGroup) {
    // The assignments do no null checks. The fields are non-null only because bind checks each
    // lookup before it calls this constructor.
    this.rootView = rootView;
    this.CGSTLayout = CGSTLayout;
    this.CGSTText = CGSTText;
    this.CGSTTextView = CGSTTextView;
    this.SGSTLayout = SGSTLayout;
    this.SGSTText = SGSTText;
    this.SGSTTextView = SGSTTextView;
    this.ServingTable = ServingTable;
    this.ServingTableVal = ServingTableVal;
    this.addChangeAddressBtn = addChangeAddressBtn;
    this.addressBottomHorizontalLine = addressBottomHorizontalLine;
    this.addressDetailsLayout = addressDetailsLayout;
    this.addressHeaderLayout = addressHeaderLayout;
    this.addressText = addressText;
    this.addressTitle = addressTitle;
    this.addressTypeTitle = addressTypeTitle;
    this.applyReferralCheckbox = applyReferralCheckbox;
    this.applyReferredPointsLayout = applyReferredPointsLayout;
    this.cancelBottomHorizontalLine = cancelBottomHorizontalLine;
    this.cancelText = cancelText;
    this.cancelTextBottomHorizontalLine = cancelTextBottomHorizontalLine;
    this.cancelTitle = cancelTitle;
    this.cancellationRefundTitle = cancellationRefundTitle;
    this.cartDetailsConstraintLayout = cartDetailsConstraintLayout;
    this.currentItemsTitle = currentItemsTitle;
    this.deliveryAtHome = deliveryAtHome;
    this.emptyCart = emptyCart;
    this.filterCategoriesRowText = filterCategoriesRowText;
    this.heyqDisLayout = heyqDisLayout;
    this.heyqFee = heyqFee;
    this.heyqFeeText = heyqFeeText;
    this.heyqReferralDis = heyqReferralDis;
    this.heyqReferralDisLayout = heyqReferralDisLayout;
    this.heyqReferralDisText = heyqReferralDisText;
    this.indicatorView = indicatorView;
    this.itemsListView = itemsListView;
    this.line = line;
    this.orderDetailsHorizontalLine = orderDetailsHorizontalLine;
    this.payLaterBtn = payLaterBtn;
    this.payNowAndLaterLayout = payNowAndLaterLayout;
    this.payNowBtn = payNowBtn;
    this.paymentSecureInfoText = paymentSecureInfoText;
    this.pickupAtStore = pickupAtStore;
    this.platformHandlingFee = platformHandlingFee;
    this.platformHandlingFeeLayout = platformHandlingFeeLayout;
    this.platformHandlingFeeText = platformHandlingFeeText;
    this.previousItemsListView = previousItemsListView;
    this.previousItemsTitle = previousItemsTitle;
    this.priceDetailsText = priceDetailsText;
    this.priceDetailsViewLayout = priceDetailsViewLayout;
    this.refundCancellationLayout = refundCancellationLayout;
    this.storeBottomHorizontalLine = storeBottomHorizontalLine;
    this.tableLayout = tableLayout;
    this.totalAmount = totalAmount;
    this.totalAmountLayout = totalAmountLayout;
    this.totalAmountText = totalAmountText;
    this.totalDiscount = totalDiscount;
    this.totalDiscountLayout = totalDiscountLayout;
    this.totalDiscountText = totalDiscountText;
    this.totalMrp = totalMrp;
    this.totalMrpLayout = totalMrpLayout;
    this.totalMrpText = totalMrpText;
    this.typeRadioGroup = typeRadioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference: the root built by inflate, or the view the caller passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. Layout parameters on the XML root are
    // therefore not resolved against any container, and the caller must place the root itself, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. This makes inflate return the
    // layout's own root rather than the parent, so bind receives the RelativeLayout. A non-null
    // parent is still used to build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // Attaching is done here instead of by the inflater. With attachToParent set to true, parent
    // must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any other view passed to bind, so
    // a layout that lacks an ID fails here.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view inflated elsewhere. findViewById searches the
   * root and all its descendants, so the IDs may sit at any depth. The root itself must be a
   * RelativeLayout, or the cast in the final constructor call throws a ClassCastException.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // A break leaves this labeled block, skips the return, and lands on the throw below with id
    // still holding the ID whose lookup failed.
    missingId: {
      // Lookups run in alphabetical order of field name. The order does not change the result,
      // except that it decides which ID is reported when several views are absent.
      id = R.id.CGST_layout;
      // The generic findViewById casts to the declared type on assignment. A view that has this ID
      // but a different class throws a ClassCastException here, not the NullPointerException
      // below.
      RelativeLayout CGSTLayout = rootView.findViewById(id);
      if (CGSTLayout == null) {
        break missingId;
      }

      id = R.id.CGST_text;
      TextView CGSTText = rootView.findViewById(id);
      if (CGSTText == null) {
        break missingId;
      }

      id = R.id.CGST_textView;
      TextView CGSTTextView = rootView.findViewById(id);
      if (CGSTTextView == null) {
        break missingId;
      }

      id = R.id.SGST_layout;
      RelativeLayout SGSTLayout = rootView.findViewById(id);
      if (SGSTLayout == null) {
        break missingId;
      }

      id = R.id.SGST_text;
      TextView SGSTText = rootView.findViewById(id);
      if (SGSTText == null) {
        break missingId;
      }

      id = R.id.SGST_textView;
      TextView SGSTTextView = rootView.findViewById(id);
      if (SGSTTextView == null) {
        break missingId;
      }

      id = R.id.Serving_table;
      TextView ServingTable = rootView.findViewById(id);
      if (ServingTable == null) {
        break missingId;
      }

      id = R.id.Serving_table_val;
      TextView ServingTableVal = rootView.findViewById(id);
      if (ServingTableVal == null) {
        break missingId;
      }

      id = R.id.add_change_address_btn;
      Button addChangeAddressBtn = rootView.findViewById(id);
      if (addChangeAddressBtn == null) {
        break missingId;
      }

      id = R.id.address_bottom_horizontal_line;
      View addressBottomHorizontalLine = rootView.findViewById(id);
      if (addressBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.address_details_layout;
      LinearLayout addressDetailsLayout = rootView.findViewById(id);
      if (addressDetailsLayout == null) {
        break missingId;
      }

      id = R.id.address_header_layout;
      RelativeLayout addressHeaderLayout = rootView.findViewById(id);
      if (addressHeaderLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // This ID is camel-case (addressTitle), unlike most IDs in the layout, so the field name
      // matches it unchanged.
      id = R.id.addressTitle;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.address_type_title;
      TextView addressTypeTitle = rootView.findViewById(id);
      if (addressTypeTitle == null) {
        break missingId;
      }

      id = R.id.apply_referral_checkbox;
      CheckBox applyReferralCheckbox = rootView.findViewById(id);
      if (applyReferralCheckbox == null) {
        break missingId;
      }

      // The mixed-case ID apply_referredPoints_layout maps to the field applyReferredPointsLayout.
      id = R.id.apply_referredPoints_layout;
      LinearLayout applyReferredPointsLayout = rootView.findViewById(id);
      if (applyReferredPointsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_bottom_horizontal_line;
      View cancelBottomHorizontalLine = rootView.findViewById(id);
      if (cancelBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cancel_text_bottom_horizontal_line;
      View cancelTextBottomHorizontalLine = rootView.findViewById(id);
      if (cancelTextBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      TextView cancelTitle = rootView.findViewById(id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.cancellation_refund_title;
      TextView cancellationRefundTitle = rootView.findViewById(id);
      if (cancellationRefundTitle == null) {
        break missingId;
      }

      // The only ConstraintLayout in the binding. Its class comes from androidx, so the XML
      // element must be that class for the cast on assignment to hold.
      id = R.id.cart_details_constraint_layout;
      ConstraintLayout cartDetailsConstraintLayout = rootView.findViewById(id);
      if (cartDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.current_items_title;
      TextView currentItemsTitle = rootView.findViewById(id);
      if (currentItemsTitle == null) {
        break missingId;
      }

      id = R.id.delivery_at_home;
      RadioButton deliveryAtHome = rootView.findViewById(id);
      if (deliveryAtHome == null) {
        break missingId;
      }

      id = R.id.empty_cart;
      TextView emptyCart = rootView.findViewById(id);
      if (emptyCart == null) {
        break missingId;
      }

      id = R.id.filter_categories_row_text;
      TextView filterCategoriesRowText = rootView.findViewById(id);
      if (filterCategoriesRowText == null) {
        break missingId;
      }

      id = R.id.heyq_dis_layout;
      RelativeLayout heyqDisLayout = rootView.findViewById(id);
      if (heyqDisLayout == null) {
        break missingId;
      }

      id = R.id.heyq_fee;
      TextView heyqFee = rootView.findViewById(id);
      if (heyqFee == null) {
        break missingId;
      }

      id = R.id.heyq_fee_text;
      TextView heyqFeeText = rootView.findViewById(id);
      if (heyqFeeText == null) {
        break missingId;
      }

      id = R.id.heyq_referral_dis;
      TextView heyqReferralDis = rootView.findViewById(id);
      if (heyqReferralDis == null) {
        break missingId;
      }

      id = R.id.heyq_referral_dis_layout;
      RelativeLayout heyqReferralDisLayout = rootView.findViewById(id);
      if (heyqReferralDisLayout == null) {
        break missingId;
      }

      id = R.id.heyq_referral_dis_text;
      TextView heyqReferralDisText = rootView.findViewById(id);
      if (heyqReferralDisText == null) {
        break missingId;
      }

      // A missing indicator_view stops bind at this point. Views looked up after it, such as
      // items_list_view, are never searched for.
      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.items_list_view;
      LinearLayout itemsListView = rootView.findViewById(id);
      if (itemsListView == null) {
        break missingId;
      }

      // Found as a TextView; see the field of the same name.
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_details_horizontal_line;
      View orderDetailsHorizontalLine = rootView.findViewById(id);
      if (orderDetailsHorizontalLine == null) {
        break missingId;
      }

      id = R.id.pay_later_btn;
      Button payLaterBtn = rootView.findViewById(id);
      if (payLaterBtn == null) {
        break missingId;
      }

      id = R.id.pay_now_and_later_layout;
      LinearLayout payNowAndLaterLayout = rootView.findViewById(id);
      if (payNowAndLaterLayout == null) {
        break missingId;
      }

      id = R.id.pay_now_btn;
      Button payNowBtn = rootView.findViewById(id);
      if (payNowBtn == null) {
        break missingId;
      }

      id = R.id.payment_secure_info_text;
      TextView paymentSecureInfoText = rootView.findViewById(id);
      if (paymentSecureInfoText == null) {
        break missingId;
      }

      id = R.id.pickup_at_store;
      RadioButton pickupAtStore = rootView.findViewById(id);
      if (pickupAtStore == null) {
        break missingId;
      }

      id = R.id.platform_handling_fee;
      TextView platformHandlingFee = rootView.findViewById(id);
      if (platformHandlingFee == null) {
        break missingId;
      }

      id = R.id.platform_handling_fee_layout;
      RelativeLayout platformHandlingFeeLayout = rootView.findViewById(id);
      if (platformHandlingFeeLayout == null) {
        break missingId;
      }

      id = R.id.platform_handling_fee_text;
      TextView platformHandlingFeeText = rootView.findViewById(id);
      if (platformHandlingFeeText == null) {
        break missingId;
      }

      id = R.id.previous_items_list_view;
      LinearLayout previousItemsListView = rootView.findViewById(id);
      if (previousItemsListView == null) {
        break missingId;
      }

      id = R.id.previous_items_title;
      TextView previousItemsTitle = rootView.findViewById(id);
      if (previousItemsTitle == null) {
        break missingId;
      }

      id = R.id.price_details_text;
      TextView priceDetailsText = rootView.findViewById(id);
      if (priceDetailsText == null) {
        break missingId;
      }

      id = R.id.price_details_view_layout;
      LinearLayout priceDetailsViewLayout = rootView.findViewById(id);
      if (priceDetailsViewLayout == null) {
        break missingId;
      }

      id = R.id.refund_cancellation_layout;
      LinearLayout refundCancellationLayout = rootView.findViewById(id);
      if (refundCancellationLayout == null) {
        break missingId;
      }

      id = R.id.store_bottom_horizontal_line;
      View storeBottomHorizontalLine = rootView.findViewById(id);
      if (storeBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.table_layout;
      LinearLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_amount_layout;
      RelativeLayout totalAmountLayout = rootView.findViewById(id);
      if (totalAmountLayout == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = rootView.findViewById(id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.total_discount;
      TextView totalDiscount = rootView.findViewById(id);
      if (totalDiscount == null) {
        break missingId;
      }

      id = R.id.total_discount_layout;
      RelativeLayout totalDiscountLayout = rootView.findViewById(id);
      if (totalDiscountLayout == null) {
        break missingId;
      }

      id = R.id.total_discount_text;
      TextView totalDiscountText = rootView.findViewById(id);
      if (totalDiscountText == null) {
        break missingId;
      }

      id = R.id.total_mrp;
      TextView totalMrp = rootView.findViewById(id);
      if (totalMrp == null) {
        break missingId;
      }

      id = R.id.total_mrp_layout;
      RelativeLayout totalMrpLayout = rootView.findViewById(id);
      if (totalMrpLayout == null) {
        break missingId;
      }

      id = R.id.total_mrp_text;
      TextView totalMrpText = rootView.findViewById(id);
      if (totalMrpText == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all of the views were found.
      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = rootView.findViewById(id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // Every local is definitely assigned at this point. The locals are scoped to the block, so
      // the binding must be built inside it and not after it.
      return new ActivityCartBinding((RelativeLayout) rootView, CGSTLayout, CGSTText, CGSTTextView,
          SGSTLayout, SGSTText, SGSTTextView, ServingTable, ServingTableVal, addChangeAddressBtn,
          addressBottomHorizontalLine, addressDetailsLayout, addressHeaderLayout, addressText,
          addressTitle, addressTypeTitle, applyReferralCheckbox, applyReferredPointsLayout,
          cancelBottomHorizontalLine, cancelText, cancelTextBottomHorizontalLine, cancelTitle,
          cancellationRefundTitle, cartDetailsConstraintLayout, currentItemsTitle, deliveryAtHome,
          emptyCart, filterCategoriesRowText, heyqDisLayout, heyqFee, heyqFeeText, heyqReferralDis,
          heyqReferralDisLayout, heyqReferralDisText, indicatorView, itemsListView, line,
          orderDetailsHorizontalLine, payLaterBtn, payNowAndLaterLayout, payNowBtn,
          paymentSecureInfoText, pickupAtStore, platformHandlingFee, platformHandlingFeeLayout,
          platformHandlingFeeText, previousItemsListView, previousItemsTitle, priceDetailsText,
          priceDetailsViewLayout, refundCancellationLayout, storeBottomHorizontalLine, tableLayout,
          totalAmount, totalAmountLayout, totalAmountText, totalDiscount, totalDiscountLayout,
          totalDiscountText, totalMrp, totalMrpLayout, totalMrpText, typeRadioGroup);
    }
    // Reached only through a break. Example: if every lookup succeeds up to total_mrp_text but
    // type_radio_group is absent, id holds R.id.type_radio_group. getResourceName then returns a
    // name in package:type/entry form ending in id/type_radio_group. Only this first failure is
    // reported. Another absent view appears only after this one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of this @NonNull method never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
