/*
 * Binds the activity_shared_details layout, whose NestedScrollView root holds title and address
 * texts, a QR image, an IndicatorView and several container layouts. Both inflate overloads route
 * into bind, and bind also accepts a view tree inflated elsewhere. bind looks up twelve IDs in a
 * fixed order and stops at the first one missing, throwing with that resource's name. Only when
 * all twelve are found does it build the binding, whose final fields then keep pointing at those
 * views for as long as the binding object lives.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivitySharedDetailsBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and every other bound view sits
   * somewhere inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout campaignAddressView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView noScannedText;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView qrCodeTitle;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final LinearLayout shareDetailView;

  /**
   * Unlike the root, this ConstraintLayout is found by ID beneath the scroll view. Because the
   * root is a NestedScrollView, a match here can only be a descendant.
   */
  @NonNull
  public final ConstraintLayout shareDetailsConstraintLayout;

  @NonNull
  public final LinearLayout shareImgView;

  @NonNull
  public final TextView title;

  private ActivitySharedDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addressTitle, @NonNull LinearLayout campaignAddressView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line, @NonNull TextView noScannedText,
      @NonNull TextView productTitle, @NonNull TextView qrCodeTitle, @NonNull ImageView qrImage,
      @NonNull LinearLayout shareDetailView, @NonNull ConstraintLayout shareDetailsConstraintLayout,
      @NonNull LinearLayout shareImgView, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.campaignAddressView = campaignAddressView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.noScannedText = noScannedText;
    this.productTitle = productTitle;
    this.qrCodeTitle = qrCodeTitle;
    this.qrImage = qrImage;
    this.shareDetailView = shareDetailView;
    this.shareDetailsConstraintLayout = shareDetailsConstraintLayout;
    this.shareImgView = shareImgView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes layout params, and attaching
    // happens through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shared_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out of this block leaves the failing ID
    // available for the error message below.
    missingId: {
      // findViewById searches the whole tree under rootView and returns the first match. If two
      // views share this ID, the first one found is the one bound.
      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.campaign_address_view;
      LinearLayout campaignAddressView = rootView.findViewById(id);
      if (campaignAddressView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noScannedText;
      TextView noScannedText = rootView.findViewById(id);
      if (noScannedText == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.qrCodeTitle;
      TextView qrCodeTitle = rootView.findViewById(id);
      if (qrCodeTitle == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.share_detail_view;
      LinearLayout shareDetailView = rootView.findViewById(id);
      if (shareDetailView == null) {
        break missingId;
      }

      id = R.id.share_details_constraint_layout;
      ConstraintLayout shareDetailsConstraintLayout = rootView.findViewById(id);
      if (shareDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.share_img_view;
      LinearLayout shareImgView = rootView.findViewById(id);
      if (shareImgView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a NestedScrollView. It
      // runs only after all twelve children were found.
      return new ActivitySharedDetailsBinding((NestedScrollView) rootView, addressTitle,
          campaignAddressView, indicatorView, line, noScannedText, productTitle, qrCodeTitle,
          qrImage, shareDetailView, shareDetailsConstraintLayout, shareImgView, title);
    }
    // If qrImage is absent, the message ends in id/qrImage, and the views listed after it, from
    // share_detail_view on, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
