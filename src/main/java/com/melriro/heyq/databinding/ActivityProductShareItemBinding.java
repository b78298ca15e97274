/*
 * Holds typed references to the views of the activity_product_share_item layout, whose root is a
 * NestedScrollView. Each inflate overload builds that tree and hands its root to bind, which looks
 * up fifteen child ids in a fixed order and returns an instance only when every one resolves. The
 * first id that resolves to null stops the lookups and is named in a NullPointerException. A
 * layout change that drops any of these views therefore fails at the first bind rather than later,
 * when a field is used.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityProductShareItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the bound root to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponVal;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountVal;

  @NonNull
  public final LinearLayout discoutLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView personInfo;

  @NonNull
  public final TextView personPhone;

  @NonNull
  public final TextView qrCodeTitle;

  /**
   * Typed as ConstraintLayout: bind assigns the findViewById result to this type, so a view of
   * another class under this id fails with ClassCastException at that assignment, and the same
   * holds for every looked-up field.
   */
  @NonNull
  public final ConstraintLayout shareDetailsConstraintLayout;

  @NonNull
  public final TextView sharedOnVal;

  @NonNull
  public final TextView sharedText;

  @NonNull
  public final LinearLayout shareedOnLayout;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Private, so instances come only from bind, after every looked-up view has been found non-null.
   */
  private ActivityProductShareItemBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout couponLayout, @NonNull TextView couponText, @NonNull TextView couponVal,
      @NonNull TextView discount, @NonNull TextView discountVal, @NonNull LinearLayout discoutLayout,
      @NonNull IndicatorView indicatorView, @NonNull TextView personInfo,
      @NonNull TextView personPhone, @NonNull TextView qrCodeTitle,
      @NonNull ConstraintLayout shareDetailsConstraintLayout, @NonNull TextView sharedOnVal,
      @NonNull TextView sharedText, @NonNull LinearLayout shareedOnLayout,
      @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.couponVal = couponVal;
    this.discount = discount;
    this.discountVal = discountVal;
    this.discoutLayout = discoutLayout;
    this.indicatorView = indicatorView;
    this.personInfo = personInfo;
    this.personPhone = personPhone;
    this.qrCodeTitle = qrCodeTitle;
    this.shareDetailsConstraintLayout = shareDetailsConstraintLayout;
    this.sharedOnVal = sharedOnVal;
    this.sharedText = sharedText;
    this.shareedOnLayout = shareedOnLayout;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout parameters; the root is attached afterwards by addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductShareItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // All fifteen lookups share this pattern: each null result breaks out and skips the
    // constructor. If coupon_text and user_info are both absent, for example, coupon_text is
    // checked first and is the id reported.
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.coupon_val;
      TextView couponVal = rootView.findViewById(id);
      if (couponVal == null) {
        break missingId;
      }

      // discount and discount_val are separate ids bound to separate fields, so renaming one in
      // the layout breaks only its own lookup.
      id = R.id.discount;
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_val;
      TextView discountVal = rootView.findViewById(id);
      if (discountVal == null) {
        break missingId;
      }

      id = R.id.discout_layout;
      LinearLayout discoutLayout = rootView.findViewById(id);
      if (discoutLayout == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.person_info;
      TextView personInfo = rootView.findViewById(id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.person_phone;
      TextView personPhone = rootView.findViewById(id);
      if (personPhone == null) {
        break missingId;
      }

      id = R.id.qr_code_title;
      TextView qrCodeTitle = rootView.findViewById(id);
      if (qrCodeTitle == null) {
        break missingId;
      }

      id = R.id.share_details_constraint_layout;
      ConstraintLayout shareDetailsConstraintLayout = rootView.findViewById(id);
      if (shareDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.shared_on_val;
      TextView sharedOnVal = rootView.findViewById(id);
      if (sharedOnVal == null) {
        break missingId;
      }

      id = R.id.shared_text;
      TextView sharedText = rootView.findViewById(id);
      if (sharedText == null) {
        break missingId;
      }

      id = R.id.shareed_on_layout;
      LinearLayout shareedOnLayout = rootView.findViewById(id);
      if (shareedOnLayout == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the NestedScrollView cast comes last, so a root
      // of another type is detected only after all the child lookups pass.
      return new ActivityProductShareItemBinding((NestedScrollView) rootView, couponLayout,
          couponText, couponVal, discount, discountVal, discoutLayout, indicatorView, personInfo,
          personPhone, qrCodeTitle, shareDetailsConstraintLayout, sharedOnVal, sharedText,
          shareedOnLayout, userInfo);
    }
    // Builds the message from the value left in id by the last assignment before the break, which
    // is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
