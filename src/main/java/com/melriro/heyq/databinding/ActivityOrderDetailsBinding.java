/*
 * Connects the views of the R.layout.activity_order_details layout to typed fields, so callers
 * reach them without their own findViewById calls. Control enters through one of the inflate
 * methods, which inflate the layout and hand its root to bind, or directly through bind when a
 * view tree already exists. bind looks up each required id under the root in a fixed order. Only
 * when every lookup succeeds does it call the private constructor, which stores the root and every
 * found view. A failed lookup makes bind throw a NullPointerException naming that id, so no
 * instance ever holds a null field.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

/**
 * Holds one reference per required view of the order details layout, plus the root. It keeps no
 * other state, and its fields are final, so an instance describes one view tree for its whole
 * life. The fields are public so an activity can read views directly, for example
 * binding.payButton.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object bind received, cast to
     * ConstraintLayout, so the layout's top-level element must be that class or bind fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each field name is the camel-case form of its layout id, for example CGST_layout becomes
     * CGSTLayout. Renaming an id in the layout XML therefore renames the field, and every caller
     * that reads it must follow.
     */
    @NonNull
    public final RelativeLayout CGSTLayout;
    @NonNull
    public final TextView CGSTText;
    /**
     * Found under R.id.CGST_textView. It is distinct from CGSTText, which comes from
     * R.id.CGST_text, so the two names differ only by the id suffix.
     */
    @NonNull
    public final TextView CGSTTextView;
    @NonNull
    public final RelativeLayout SGSTLayout;
    @NonNull
    public final TextView SGSTText;
    @NonNull
    public final TextView SGSTTextView;
    /**
     * Typed as Button because the lookup assigns the result to a Button variable. A view with this
     * id that is not a Button makes bind fail with a ClassCastException rather than the missing-id
     * message.
     */
    @NonNull
    public final Button addItemsBtn;
    @NonNull
    public final RelativeLayout addressLayout;
    @NonNull
    public final LinearLayout btnValLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ImageButton callButton;
    /**
     * Declared as TextView even though its id ends in btn. Callers get only the TextView API here,
     * and any click handling must be attached through the TextView methods.
     */
    @NonNull
    public final TextView cancelOrderBtn;
    /**
     * The field keeps the spelling of its id, R.id.delievry_address_text. Correcting the spelling
     * in the layout alone would make this lookup return null at runtime, and bind would throw.
     */
    @NonNull
    public final TextView delievryAddressText;
    @NonNull
    public final LinearLayout deliveryAddressLayout;
    @NonNull
    public final TextView deliveryAddressTitle;
    @NonNull
    public final ImageButton emailButton;
    @NonNull
    public final RelativeLayout heyqDisLayout;
    @NonNull
    public final TextView heyqFee;
    @NonNull
    public final TextView heyqFeeText;
    @NonNull
    public final TextView heyqReferral;
    @NonNull
    public final RelativeLayout heyqReferralDisLayout;
    @NonNull
    public final TextView heyqReferralText;
    /**
     * Declared as plain View, so the lookup accepts a view of any class with this id. Only
     * absence, not type, can make this lookup fail.
     */
    @NonNull
    public final View horizontalLine;
    @NonNull
    public final TextView imageText;
    /**
     * Typed as the app's own IndicatorView class, so the layout must declare that exact class or a
     * subclass under R.id.indicatorView.
     */
    @NonNull
    public final IndicatorView indicatorView;
    /**
     * Despite its name, this is a TextView, found under R.id.line.
     */
    @NonNull
    public final TextView line;
    @NonNull
    public final LinearLayout manualOrderLayout;
    @NonNull
    public final ImageButton messageButton;
    @NonNull
    public final TextView orderDate;
    @NonNull
    public final TextView orderDesc;
    @NonNull
    public final View orderDetailsHorizontalLine;
    @NonNull
    public final TextView orderId;
    /**
     * Comes from R.id.orderId_layout, whose id mixes camel and snake case. The field name is still
     * orderIdLayout.
     */
    @NonNull
    public final RelativeLayout orderIdLayout;
    @NonNull
    public final LinearLayout orderImageLayout;
    @NonNull
    public final ImageView orderImageView;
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
    public final LinearLayout orderedItemsLayout;
    @NonNull
    public final Button payButton;
    @NonNull
    public final TextView paymentType;
    @NonNull
    public final TextView platformHandlingFee;
    @NonNull
    public final RelativeLayout platformHandlingFeeLayout;
    @NonNull
    public final TextView platformHandlingFeeText;
    @NonNull
    public final TextView priceDetailsText;
    @NonNull
    public final LinearLayout priceDetailsViewLayout;
    @NonNull
    public final ImageView receiverPhoto;
    @NonNull
    public final TextView refundAmount;
    @NonNull
    public final RelativeLayout refundAmountLayout;
    @NonNull
    public final TextView refundAmountText;
    @NonNull
    public final View refundHorizontalLine;
    @NonNull
    public final TextView storeAddress;
    @NonNull
    public final View storeBottomHorizontalLine;
    /**
     * A ConstraintLayout nested inside the tree, separate from rootView. Both have the same class,
     * but this one is found by id while rootView is the tree's top element.
     */
    @NonNull
    public final ConstraintLayout storeDetailsConstraintLayout;
    /**
     * Found under R.id.store_details_scroll_view and typed as NestedScrollView. A plain ScrollView
     * under that id would fail the assignment in bind.
     */
    @NonNull
    public final NestedScrollView storeDetailsScrollView;
    @NonNull
    public final TextView storeEmail;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView storePhone;
    @NonNull
    public final LinearLayout storeValLayout;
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

    private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout CGSTLayout,
            @NonNull TextView CGSTText, @NonNull TextView CGSTTextView, @NonNull RelativeLayout SGSTLayout,
            @NonNull TextView SGSTText, @NonNull TextView SGSTTextView, @NonNull Button addItemsBtn,
            @NonNull RelativeLayout addressLayout, @NonNull LinearLayout btnValLayout,
            @NonNull LinearLayout buttonsLayout, @NonNull ImageButton callButton,
            @NonNull TextView cancelOrderBtn, @NonNull TextView delievryAddressText,
            @NonNull LinearLayout deliveryAddressLayout, @NonNull TextView deliveryAddressTitle,
            @NonNull ImageButton emailButton, @NonNull RelativeLayout heyqDisLayout, @NonNull TextView heyqFee,
            @NonNull TextView heyqFeeText, @NonNull TextView heyqReferral,
            @NonNull RelativeLayout heyqReferralDisLayout, @NonNull TextView heyqReferralText,
            @NonNull View horizontalLine, @NonNull TextView imageText, @NonNull IndicatorView indicatorView,
            @NonNull TextView line, @NonNull LinearLayout manualOrderLayout, @NonNull ImageButton messageButton,
            @NonNull TextView orderDate, @NonNull TextView orderDesc, @NonNull View orderDetailsHorizontalLine,
            @NonNull TextView orderId, @NonNull RelativeLayout orderIdLayout,
            @NonNull LinearLayout orderImageLayout, @NonNull ImageView orderImageView,
            @NonNull LinearLayout orderLinLayout, @NonNull TextView orderLiveStatus,
            @NonNull TextView orderStatus, @NonNull ImageView orderStatusIcon,
            @NonNull LinearLayout orderStatusLayout, @NonNull TextView orderTable, @NonNull TextView orderTitle,
            @NonNull LinearLayout orderedItemsLayout, @NonNull Button payButton, @NonNull TextView paymentType,
            @NonNull TextView platformHandlingFee, @NonNull RelativeLayout platformHandlingFeeLayout,
            @NonNull TextView platformHandlingFeeText, @NonNull TextView priceDetailsText,
            @NonNull LinearLayout priceDetailsViewLayout, @NonNull ImageView receiverPhoto,
            @NonNull TextView refundAmount, @NonNull RelativeLayout refundAmountLayout,
            @NonNull TextView refundAmountText, @NonNull View refundHorizontalLine,
            @NonNull TextView storeAddress, @NonNull View storeBottomHorizontalLine,
            @NonNull ConstraintLayout storeDetailsConstraintLayout,
            @NonNull NestedScrollView storeDetailsScrollView, @NonNull TextView storeEmail,
            @NonNull TextView storeName, @NonNull TextView storePhone, @NonNull LinearLayout storeValLayout,
            @NonNull TextView totalAmount, @NonNull RelativeLayout totalAmountLayout,
            @NonNull TextView totalAmountText, @NonNull TextView totalDiscount,
            @NonNull RelativeLayout totalDiscountLayout, @NonNull TextView totalDiscountText,
            @NonNull TextView totalMrp, @NonNull RelativeLayout totalMrpLayout,
            @NonNull TextView totalMrpText) {
        // Plain field stores in parameter order. The constructor does no checking or work of its
        // own.
        this.rootView = rootView;
        this.CGSTLayout = CGSTLayout;
        this.CGSTText = CGSTText;
        this.CGSTTextView = CGSTTextView;
        this.SGSTLayout = SGSTLayout;
        this.SGSTText = SGSTText;
        this.SGSTTextView = SGSTTextView;
        this.addItemsBtn = addItemsBtn;
        this.addressLayout = addressLayout;
        this.btnValLayout = btnValLayout;
        this.buttonsLayout = buttonsLayout;
        this.callButton = callButton;
        this.cancelOrderBtn = cancelOrderBtn;
        this.delievryAddressText = delievryAddressText;
        this.deliveryAddressLayout = deliveryAddressLayout;
        this.deliveryAddressTitle = deliveryAddressTitle;
        this.emailButton = emailButton;
        this.heyqDisLayout = heyqDisLayout;
        this.heyqFee = heyqFee;
        this.heyqFeeText = heyqFeeText;
        this.heyqReferral = heyqReferral;
        this.heyqReferralDisLayout = heyqReferralDisLayout;
        this.heyqReferralText = heyqReferralText;
        this.horizontalLine = horizontalLine;
        this.imageText = imageText;
        this.indicatorView = indicatorView;
        this.line = line;
        this.manualOrderLayout = manualOrderLayout;
        this.messageButton = messageButton;
        this.orderDate = orderDate;
        this.orderDesc = orderDesc;
        this.orderDetailsHorizontalLine = orderDetailsHorizontalLine;
        this.orderId = orderId;
        this.orderIdLayout = orderIdLayout;
        this.orderImageLayout = orderImageLayout;
        this.orderImageView = orderImageView;
        this.orderLinLayout = orderLinLayout;
        this.orderLiveStatus = orderLiveStatus;
        this.orderStatus = orderStatus;
        this.orderStatusIcon = orderStatusIcon;
        this.orderStatusLayout = orderStatusLayout;
        this.orderTable = orderTable;
        this.orderTitle = orderTitle;
        this.orderedItemsLayout = orderedItemsLayout;
        this.payButton = payButton;
        this.paymentType = paymentType;
        this.platformHandlingFee = platformHandlingFee;
        this.platformHandlingFeeLayout = platformHandlingFeeLayout;
        this.platformHandlingFeeText = platformHandlingFeeText;
        this.priceDetailsText = priceDetailsText;
        this.priceDetailsViewLayout = priceDetailsViewLayout;
        this.receiverPhoto = receiverPhoto;
        this.refundAmount = refundAmount;
        this.refundAmountLayout = refundAmountLayout;
        this.refundAmountText = refundAmountText;
        this.refundHorizontalLine = refundHorizontalLine;
        this.storeAddress = storeAddress;
        this.storeBottomHorizontalLine = storeBottomHorizontalLine;
        this.storeDetailsConstraintLayout = storeDetailsConstraintLayout;
        this.storeDetailsScrollView = storeDetailsScrollView;
        this.storeEmail = storeEmail;
        this.storeName = storeName;
        this.storePhone = storePhone;
        this.storeValLayout = storeValLayout;
        this.totalAmount = totalAmount;
        this.totalAmountLayout = totalAmountLayout;
        this.totalAmountText = totalAmountText;
        this.totalDiscount = totalDiscount;
        this.totalDiscountLayout = totalDiscountLayout;
        this.totalDiscountText = totalDiscountText;
        this.totalMrp = totalMrp;
        this.totalMrpLayout = totalMrpLayout;
        this.totalMrpText = totalMrpText;
    }

    /**
     * Meets the ViewBinding contract. An activity typically passes this root to setContentView
     * after inflating.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout every time. Repeated calls never re-inflate or look up
        // anything.
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attach. Without a parent, the
     * root's layout parameters are not generated by a container at inflation time.
     */
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A false attach flag matters here: the three-argument version calls parent.addView when
        // attach is true, and a null parent would fail there.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds. When attachToParent is true, parent
     * must be non-null, because parent.addView is called on it.
     */
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach argument to LayoutInflater. A non-null parent is still
        // used to build the root's layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_order_details, parent, false);
        // Attaching after inflation, not inside the inflate call, means the returned root is the
        // layout's own root. LayoutInflater would return the parent instead if asked to attach.
        if (attachToParent) {
            // Adds the root as the last child of parent. This happens before bind, so a missing id
            // still throws after the view has already been added to the parent.
            parent.addView(root);
        }
        // Binds the freshly inflated root, so the checks in bind apply to every inflate path.
        return bind(root);
    }

    /**
     * Validates an existing view tree and wraps it. rootView must be the root of
     * activity_order_details or an equivalent tree, since each lookup searches rootView and its
     * descendants only.
     */
    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. After a break out of the block below, it is
        // exactly the id that was not found, and the error message is built from it.
        int id;
        // Labeled block used as a single exit for failures. Each null check breaks here, skipping
        // the return and falling through to the throw at the end of the method.
        missingId: {
            // Lookups run in a fixed order, one id at a time. The first id that is absent stops
            // the scan, so only that one id is reported even if several are missing.
            id = R.id.CGST_layout;
            // findViewById is generic, so the result is cast to the declared variable type on
            // assignment. A view of the wrong class under this id raises ClassCastException here,
            // not the missing-id error.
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

            // Example: if a layout lacks R.id.add_items_btn, the six earlier lookups succeed, id
            // becomes R.id.add_items_btn, this lookup returns null, and control breaks to the
            // throw with that id.
            id = R.id.add_items_btn;
            Button addItemsBtn = rootView.findViewById(id);
            if (addItemsBtn == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout addressLayout = rootView.findViewById(id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.btn_val_layout;
            LinearLayout btnValLayout = rootView.findViewById(id);
            if (btnValLayout == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = rootView.findViewById(id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.call_button;
            ImageButton callButton = rootView.findViewById(id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.cancel_order_btn;
            TextView cancelOrderBtn = rootView.findViewById(id);
            if (cancelOrderBtn == null) {
                break missingId;
            }

            // The id keeps its misspelling, matching the field. Both must change together for this
            // lookup to keep finding the view.
            id = R.id.delievry_address_text;
            TextView delievryAddressText = rootView.findViewById(id);
            if (delievryAddressText == null) {
                break missingId;
            }

            id = R.id.delivery_address_layout;
            LinearLayout deliveryAddressLayout = rootView.findViewById(id);
            if (deliveryAddressLayout == null) {
                break missingId;
            }

            id = R.id.delivery_address_title;
            TextView deliveryAddressTitle = rootView.findViewById(id);
            if (deliveryAddressTitle == null) {
                break missingId;
            }

            id = R.id.email_button;
            ImageButton emailButton = rootView.findViewById(id);
            if (emailButton == null) {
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

            id = R.id.heyq_referral;
            TextView heyqReferral = rootView.findViewById(id);
            if (heyqReferral == null) {
                break missingId;
            }

            id = R.id.heyq_referral_dis_layout;
            RelativeLayout heyqReferralDisLayout = rootView.findViewById(id);
            if (heyqReferralDisLayout == null) {
                break missingId;
            }

            id = R.id.heyq_referral_text;
            TextView heyqReferralText = rootView.findViewById(id);
            if (heyqReferralText == null) {
                break missingId;
            }

            // Assigned to a plain View, so the lookup cannot fail on type, only on absence.
            id = R.id.horizontal_line;
            View horizontalLine = rootView.findViewById(id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.image_text;
            TextView imageText = rootView.findViewById(id);
            if (imageText == null) {
                break missingId;
            }

            // The result is assigned to IndicatorView, so a view under R.id.indicatorView must be
            // that custom class. Any other class makes bind throw ClassCastException at this
            // point.
            id = R.id.indicatorView;
            IndicatorView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.manual_order_layout;
            LinearLayout manualOrderLayout = rootView.findViewById(id);
            if (manualOrderLayout == null) {
                break missingId;
            }

            id = R.id.message_button;
            ImageButton messageButton = rootView.findViewById(id);
            if (messageButton == null) {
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

            id = R.id.order_details_horizontal_line;
            View orderDetailsHorizontalLine = rootView.findViewById(id);
            if (orderDetailsHorizontalLine == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = rootView.findViewById(id);
            if (orderId == null) {
                break missingId;
            }

            // Uses the mixed-case id R.id.orderId_layout. Changing the id to another case style
            // would need the same change here.
            id = R.id.orderId_layout;
            RelativeLayout orderIdLayout = rootView.findViewById(id);
            if (orderIdLayout == null) {
                break missingId;
            }

            id = R.id.order_image_layout;
            LinearLayout orderImageLayout = rootView.findViewById(id);
            if (orderImageLayout == null) {
                break missingId;
            }

            id = R.id.order_imageView;
            ImageView orderImageView = rootView.findViewById(id);
            if (orderImageView == null) {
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

            id = R.id.ordered_items_layout;
            LinearLayout orderedItemsLayout = rootView.findViewById(id);
            if (orderedItemsLayout == null) {
                break missingId;
            }

            id = R.id.pay_button;
            Button payButton = rootView.findViewById(id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.payment_type;
            TextView paymentType = rootView.findViewById(id);
            if (paymentType == null) {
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

            id = R.id.receiver_photo;
            ImageView receiverPhoto = rootView.findViewById(id);
            if (receiverPhoto == null) {
                break missingId;
            }

            id = R.id.refund_amount;
            TextView refundAmount = rootView.findViewById(id);
            if (refundAmount == null) {
                break missingId;
            }

            id = R.id.refund_amount_layout;
            RelativeLayout refundAmountLayout = rootView.findViewById(id);
            if (refundAmountLayout == null) {
                break missingId;
            }

            id = R.id.refund_amount_text;
            TextView refundAmountText = rootView.findViewById(id);
            if (refundAmountText == null) {
                break missingId;
            }

            id = R.id.refund_horizontal_line;
            View refundHorizontalLine = rootView.findViewById(id);
            if (refundHorizontalLine == null) {
                break missingId;
            }

            id = R.id.store_address;
            TextView storeAddress = rootView.findViewById(id);
            if (storeAddress == null) {
                break missingId;
            }

            id = R.id.store_bottom_horizontal_line;
            View storeBottomHorizontalLine = rootView.findViewById(id);
            if (storeBottomHorizontalLine == null) {
                break missingId;
            }

            // Searches for a second ConstraintLayout by id within the tree. rootView itself is not
            // matched here unless it carries this id.
            id = R.id.store_details_constraint_layout;
            ConstraintLayout storeDetailsConstraintLayout = rootView.findViewById(id);
            if (storeDetailsConstraintLayout == null) {
                break missingId;
            }

            // The NestedScrollView type is enforced by the cast on assignment, like every other
            // typed lookup in this method.
            id = R.id.store_details_scroll_view;
            NestedScrollView storeDetailsScrollView = rootView.findViewById(id);
            if (storeDetailsScrollView == null) {
                break missingId;
            }

            id = R.id.store_email;
            TextView storeEmail = rootView.findViewById(id);
            if (storeEmail == null) {
                break missingId;
            }

            id = R.id.store_name;
            TextView storeName = rootView.findViewById(id);
            if (storeName == null) {
                break missingId;
            }

            id = R.id.store_phone;
            TextView storePhone = rootView.findViewById(id);
            if (storePhone == null) {
                break missingId;
            }

            id = R.id.store_val_layout;
            LinearLayout storeValLayout = rootView.findViewById(id);
            if (storeValLayout == null) {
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

            // Last required lookup. Passing it means every earlier check also passed, so the
            // constructor below receives only non-null views.
            id = R.id.total_mrp_text;
            TextView totalMrpText = rootView.findViewById(id);
            if (totalMrpText == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout only after every lookup succeeds. So a tree with
            // the right ids but a different root class fails here with ClassCastException rather
            // than the missing-id error.
            return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, CGSTLayout, CGSTText,
                    CGSTTextView, SGSTLayout, SGSTText, SGSTTextView, addItemsBtn, addressLayout,
                    btnValLayout, buttonsLayout, callButton, cancelOrderBtn, delievryAddressText,
                    deliveryAddressLayout, deliveryAddressTitle, emailButton, heyqDisLayout, heyqFee,
                    heyqFeeText, heyqReferral, heyqReferralDisLayout, heyqReferralText, horizontalLine,
                    imageText, indicatorView, line, manualOrderLayout, messageButton, orderDate, orderDesc,
                    orderDetailsHorizontalLine, orderId, orderIdLayout, orderImageLayout, orderImageView,
                    orderLinLayout, orderLiveStatus, orderStatus, orderStatusIcon, orderStatusLayout,
                    orderTable, orderTitle, orderedItemsLayout, payButton, paymentType, platformHandlingFee,
                    platformHandlingFeeLayout, platformHandlingFeeText, priceDetailsText, priceDetailsViewLayout,
                    receiverPhoto, refundAmount, refundAmountLayout, refundAmountText, refundHorizontalLine,
                    storeAddress, storeBottomHorizontalLine, storeDetailsConstraintLayout, storeDetailsScrollView,
                    storeEmail, storeName, storePhone, storeValLayout, totalAmount, totalAmountLayout,
                    totalAmountText, totalDiscount, totalDiscountLayout, totalDiscountText, totalMrp,
                    totalMrpLayout, totalMrpText);
        }
        // getResourceName returns the full "package:type/entry" form, for example
        // "com.melriro.heyq:id/CGST_layout", so the message identifies the layout ID
        // directly. It throws Resources.NotFoundException if id is not a resource of this app.
        // That cannot happen for the R.id constants used above.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with NullPointerException, not a checked exception, so callers of
        // bind and inflate need no try block. An incomplete layout fails at binding time instead
        // of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
