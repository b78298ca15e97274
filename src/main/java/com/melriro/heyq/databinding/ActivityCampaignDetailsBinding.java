/*
 * Connects the activity_campaign_details layout, rooted at a NestedScrollView, to typed fields for
 * the campaign image, description, address row and phone row. inflate builds the view tree and
 * delegates to bind, which can also be called on a view that is already inflated. bind resolves
 * fifteen children by id in a fixed order and builds the binding only when all are found. If one
 * is absent, it throws a NullPointerException naming the first missing id, so a layout that drops
 * or renames a view fails at bind time rather than producing a null later.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityCampaignDetailsBinding implements ViewBinding {
  /**
   * rootView holds the scrolling root and is what getRoot returns; every public field is found
   * beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout addRelLayout;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressVal;

  @NonNull
  public final TextView campDescription;

  @NonNull
  public final ImageView campImage;

  @NonNull
  public final LinearLayout campaignAddressView;

  @NonNull
  public final LinearLayout campaignDetailView;

  /**
   * This is an inner layout found by id, not the root; the root is the NestedScrollView held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout campaignDetailsConstraintLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumTitle;

  @NonNull
  public final TextView phoneNumVal;

  @NonNull
  public final RelativeLayout phoneRelLayout;

  @NonNull
  public final TextView productTitle;

  private ActivityCampaignDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout addRelLayout, @NonNull TextView addressTitle,
      @NonNull TextView addressVal, @NonNull TextView campDescription, @NonNull ImageView campImage,
      @NonNull LinearLayout campaignAddressView, @NonNull LinearLayout campaignDetailView,
      @NonNull ConstraintLayout campaignDetailsConstraintLayout,
      @NonNull IndicatorView indicatorView, @NonNull ImageView locIcon, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneNumTitle, @NonNull TextView phoneNumVal,
      @NonNull RelativeLayout phoneRelLayout, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.addRelLayout = addRelLayout;
    this.addressTitle = addressTitle;
    this.addressVal = addressVal;
    this.campDescription = campDescription;
    this.campImage = campImage;
    this.campaignAddressView = campaignAddressView;
    this.campaignDetailView = campaignDetailView;
    this.campaignDetailsConstraintLayout = campaignDetailsConstraintLayout;
    this.indicatorView = indicatorView;
    this.locIcon = locIcon;
    this.phoneIcon = phoneIcon;
    this.phoneNumTitle = phoneNumTitle;
    this.phoneNumVal = phoneNumVal;
    this.phoneRelLayout = phoneRelLayout;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so the root gets no parent layout params and
   * stays detached.
   */
  @NonNull
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the new root take layout params from parent without
    // being added yet. The addView below does the adding only when asked, and parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.activity_campaign_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null jumps past the return to the error path. Because id is reassigned
    // before each lookup, it names the view that was missing, never a later one.
    missingId: {
      id = R.id.add_rel_layout;
      RelativeLayout addRelLayout = rootView.findViewById(id);
      if (addRelLayout == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.address_val;
      TextView addressVal = rootView.findViewById(id);
      if (addressVal == null) {
        break missingId;
      }

      id = R.id.camp_description;
      TextView campDescription = rootView.findViewById(id);
      if (campDescription == null) {
        break missingId;
      }

      id = R.id.camp_image;
      ImageView campImage = rootView.findViewById(id);
      if (campImage == null) {
        break missingId;
      }

      id = R.id.campaign_address_view;
      LinearLayout campaignAddressView = rootView.findViewById(id);
      if (campaignAddressView == null) {
        break missingId;
      }

      id = R.id.campaign_detail_view;
      LinearLayout campaignDetailView = rootView.findViewById(id);
      if (campaignDetailView == null) {
        break missingId;
      }

      id = R.id.campaign_details_constraint_layout;
      ConstraintLayout campaignDetailsConstraintLayout = rootView.findViewById(id);
      if (campaignDetailsConstraintLayout == null) {
        break missingId;
      }

      // For example, if the first eight views are found and indicatorView is absent, control
      // breaks out here and the exception names indicatorView's resource.
      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.loc_icon;
      ImageView locIcon = rootView.findViewById(id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_num_title;
      TextView phoneNumTitle = rootView.findViewById(id);
      if (phoneNumTitle == null) {
        break missingId;
      }

      id = R.id.phone_num_val;
      TextView phoneNumVal = rootView.findViewById(id);
      if (phoneNumVal == null) {
        break missingId;
      }

      id = R.id.phone_rel_layout;
      RelativeLayout phoneRelLayout = rootView.findViewById(id);
      if (phoneRelLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // The cast to NestedScrollView holds for this layout's root; if bind is given a view of
      // another type, it throws ClassCastException here even though every child was found.
      return new ActivityCampaignDetailsBinding((NestedScrollView) rootView, addRelLayout,
          addressTitle, addressVal, campDescription, campImage, campaignAddressView,
          campaignDetailView, campaignDetailsConstraintLayout, indicatorView, locIcon, phoneIcon,
          phoneNumTitle, phoneNumVal, phoneRelLayout, productTitle);
    }
    // Resources.getResourceName gives the full package:type/entry name for the id, which the
    // message appends. This runs only after a break, never after the successful return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
