/*
 * Ties the activity_store_details layout to typed references. It either inflates the layout or
 * takes a root view the caller already has, and checks that 70 views exist by id. The static
 * inflate methods create the view tree and hand its root to bind. bind looks up each id in a fixed
 * order and, only when every lookup succeeds, passes the results to the private constructor. The
 * constructor stores them in public final fields. If any view is missing, no instance is built,
 * and a NullPointerException names the first missing id. After that, callers read the fields
 * directly, and getRoot gives the outermost view to display.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;
import com.smarteist.autoimageslider.SliderView;

/**
 * An instance can only come from bind, because the constructor is private. Each field is assigned
 * once and never looked up again. If a view's id changes at run time after binding, the field
 * still points to the same view object.
 */
public final class ActivityStoreDetailsBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to ConstraintLayout. It is returned by getRoot. It is
   * not one of the 70 id lookups, so its own id is never checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The NonNull annotations on these public fields hold because bind builds an instance only after
   * every lookup returns non-null. Code holding a binding can use any field without a null check.
   */
  @NonNull
  public final TextView actualprice;

  /**
   * addButton and gotoCartButton are the only Button-typed fields. If the layout declares one of
   * those ids on a widget that is not a Button, the typed assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout addlayout;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout caloriesInfoLinearLayout;

  @NonNull
  public final TextView caloriesPerPackage;

  @NonNull
  public final TextView caloriesPerPackageSubText;

  @NonNull
  public final TextView caloriesPerServing;

  @NonNull
  public final TextView caloriesPerServingSubText;

  @NonNull
  public final LinearLayout caloriesSubTextLayout;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final TextView desTextline;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discoutPrice;

  @NonNull
  public final LinearLayout flipperLayout;

  @NonNull
  public final ViewFlipper gifFlipper;

  @NonNull
  public final Button gotoCartButton;

  /**
   * Typed as the app's own IndicatorView. The element carrying this id in the layout must be that
   * class, or a subclass, for the assignment in bind to succeed.
   */
  @NonNull
  public final IndicatorView indicatorView;

  /**
   * line, line1 and line2 are typed TextView. The three horizontal-line fields below are typed as
   * plain View.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  /**
   * Although named as buttons, minusButton, plusButton and quanButton are TextViews. Through these
   * fields, only View and TextView methods are available without a further cast.
   */
  @NonNull
  public final TextView minusButton;

  @NonNull
  public final LinearLayout nextLevl;

  /**
   * Typed only as View, so any widget class with this id satisfies the lookup. The same holds for
   * servingsBottomHorizontalLine and storeBottomHorizontalLine.
   */
  @NonNull
  public final View nutritionalBottomHorizontalLine;

  @NonNull
  public final LinearLayout nutritionalCarbsTableviewLayout;

  @NonNull
  public final LinearLayout nutritionalDataView;

  @NonNull
  public final TextView nutritionalFactsTitle;

  @NonNull
  public final LinearLayout nutritionalInfoTableviewLayout;

  @NonNull
  public final TextView openingTitle;

  @NonNull
  public final TextView perPrice;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView plusButton;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView productCouponCode;

  @NonNull
  public final ConstraintLayout productDetailView;

  /**
   * SliderView comes from the autoimageslider library. That library must be on the classpath, both
   * for this field's type to resolve and for the layout to inflate.
   */
  @NonNull
  public final SliderView productImageSlider;

  @NonNull
  public final CardView productImageSliderCardView;

  @NonNull
  public final TextView productTitle;

  /**
   * qrCodeImage, relButton, saveButton and shareButton are ImageButtons. The separate starimage
   * field is a plain ImageView.
   */
  @NonNull
  public final ImageButton qrCodeImage;

  @NonNull
  public final LinearLayout qrLayoutSub;

  @NonNull
  public final TextView qrcodeTitle;

  @NonNull
  public final TextView quanButton;

  @NonNull
  public final RelativeLayout quantityLayout;

  @NonNull
  public final LinearLayout ratingLay;

  @NonNull
  public final TextView ratingText;

  /**
   * Only the reference is supplied here. Nothing in this class sets an adapter or a layout
   * manager, so the code that owns the binding must set them before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton relButton;

  @NonNull
  public final LinearLayout relatedProductListDataView;

  @NonNull
  public final TextView relatedProductsTitle;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final RelativeLayout saveLinearLayout;

  @NonNull
  public final View servingsBottomHorizontalLine;

  @NonNull
  public final TextView servingsPerContainerText;

  @NonNull
  public final TextView servingsPerContainerTitle;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView starimage;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final View storeBottomHorizontalLine;

  @NonNull
  public final LinearLayout storeDetailView;

  @NonNull
  public final ConstraintLayout storeDetailsConstraintLayout;

  /**
   * A NestedScrollView, whose single direct child scrolls. The binding only exposes it and does
   * not change its scroll position.
   */
  @NonNull
  public final NestedScrollView storeDetailsScroll;

  @NonNull
  public final RelativeLayout storeInfoLayout;

  @NonNull
  public final LinearLayout storeInfoLayoutSub;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeOpeningHours;

  @NonNull
  public final TextView storePhoneNumber;

  @NonNull
  public final TextView websiteLinkText;

  @NonNull
  public final TextView websiteLinkTitle;

  /**
   * The parameter order must match the argument order in bind exactly. Many neighbouring
   * parameters share a type such as TextView or LinearLayout. Swapping two of them would still
   * compile but would bind the wrong view to a field, with no error at run time.
   */
  private ActivityStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualprice, @NonNull Button addButton, @NonNull LinearLayout addlayout,
      @NonNull TextView addressTitle, @NonNull LinearLayout caloriesInfoLinearLayout,
      @NonNull TextView caloriesPerPackage, @NonNull TextView caloriesPerPackageSubText,
      @NonNull TextView caloriesPerServing, @NonNull TextView caloriesPerServingSubText,
      @NonNull LinearLayout caloriesSubTextLayout, @NonNull TextView caloriesText,
      @NonNull TextView categoryName, @NonNull ConstraintLayout constLayout,
      @NonNull TextView desTextline, @NonNull TextView description,
      @NonNull TextView discoutPrice, @NonNull LinearLayout flipperLayout,
      @NonNull ViewFlipper gifFlipper, @NonNull Button gotoCartButton,
      @NonNull IndicatorView indicatorView, @NonNull TextView line, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView minusButton, @NonNull LinearLayout nextLevl,
      @NonNull View nutritionalBottomHorizontalLine,
      @NonNull LinearLayout nutritionalCarbsTableviewLayout,
      @NonNull LinearLayout nutritionalDataView, @NonNull TextView nutritionalFactsTitle,
      @NonNull LinearLayout nutritionalInfoTableviewLayout, @NonNull TextView openingTitle,
      @NonNull TextView perPrice, @NonNull TextView phoneTitle, @NonNull TextView plusButton,
      @NonNull LinearLayout priceLayout, @NonNull TextView productCouponCode,
      @NonNull ConstraintLayout productDetailView, @NonNull SliderView productImageSlider,
      @NonNull CardView productImageSliderCardView, @NonNull TextView productTitle,
      @NonNull ImageButton qrCodeImage, @NonNull LinearLayout qrLayoutSub,
      @NonNull TextView qrcodeTitle, @NonNull TextView quanButton,
      @NonNull RelativeLayout quantityLayout, @NonNull LinearLayout ratingLay,
      @NonNull TextView ratingText, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton relButton, @NonNull LinearLayout relatedProductListDataView,
      @NonNull TextView relatedProductsTitle, @NonNull ImageButton saveButton,
      @NonNull RelativeLayout saveLinearLayout, @NonNull View servingsBottomHorizontalLine,
      @NonNull TextView servingsPerContainerText, @NonNull TextView servingsPerContainerTitle,
      @NonNull ImageButton shareButton, @NonNull ImageView starimage,
      @NonNull TextView storeAddress, @NonNull View storeBottomHorizontalLine,
      @NonNull LinearLayout storeDetailView,
      @NonNull ConstraintLayout storeDetailsConstraintLayout,
      @NonNull NestedScrollView storeDetailsScroll, @NonNull RelativeLayout storeInfoLayout,
      @NonNull LinearLayout storeInfoLayoutSub, @NonNull TextView storeName,
      @NonNull TextView storeOpeningHours, @NonNull TextView storePhoneNumber,
      @NonNull TextView websiteLinkText, @NonNull TextView websiteLinkTitle) {
    // Each assignment stores the reference returned by findViewById. Field and view are the same
    // object, so changes made through a field show on screen immediately.
    this.rootView = rootView;
    this.actualprice = actualprice;
    this.addButton = addButton;
    this.addlayout = addlayout;
    this.addressTitle = addressTitle;
    this.caloriesInfoLinearLayout = caloriesInfoLinearLayout;
    this.caloriesPerPackage = caloriesPerPackage;
    this.caloriesPerPackageSubText = caloriesPerPackageSubText;
    this.caloriesPerServing = caloriesPerServing;
    this.caloriesPerServingSubText = caloriesPerServingSubText;
    this.caloriesSubTextLayout = caloriesSubTextLayout;
    this.caloriesText = caloriesText;
    this.categoryName = categoryName;
    this.constLayout = constLayout;
    this.desTextline = desTextline;
    this.description = description;
    this.discoutPrice = discoutPrice;
    this.flipperLayout = flipperLayout;
    this.gifFlipper = gifFlipper;
    this.gotoCartButton = gotoCartButton;
    this.indicatorView = indicatorView;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.minusButton = minusButton;
    this.nextLevl = nextLevl;
    this.nutritionalBottomHorizontalLine = nutritionalBottomHorizontalLine;
    this.nutritionalCarbsTableviewLayout = nutritionalCarbsTableviewLayout;
    this.nutritionalDataView = nutritionalDataView;
    this.nutritionalFactsTitle = nutritionalFactsTitle;
    this.nutritionalInfoTableviewLayout = nutritionalInfoTableviewLayout;
    this.openingTitle = openingTitle;
    this.perPrice = perPrice;
    this.phoneTitle = phoneTitle;
    this.plusButton = plusButton;
    this.priceLayout = priceLayout;
    this.productCouponCode = productCouponCode;
    this.productDetailView = productDetailView;
    this.productImageSlider = productImageSlider;
    this.productImageSliderCardView = productImageSliderCardView;
    this.productTitle = productTitle;
    this.qrCodeImage = qrCodeImage;
    this.qrLayoutSub = qrLayoutSub;
    this.qrcodeTitle = qrcodeTitle;
    this.quanButton = quanButton;
    this.quantityLayout = quantityLayout;
    this.ratingLay = ratingLay;
    this.ratingText = ratingText;
    this.recyclerView = recyclerView;
    this.relButton = relButton;
    this.relatedProductListDataView = relatedProductListDataView;
    this.relatedProductsTitle = relatedProductsTitle;
    this.saveButton = saveButton;
    this.saveLinearLayout = saveLinearLayout;
    this.servingsBottomHorizontalLine = servingsBottomHorizontalLine;
    this.servingsPerContainerText = servingsPerContainerText;
    this.servingsPerContainerTitle = servingsPerContainerTitle;
    this.shareButton = shareButton;
    this.starimage = starimage;
    this.storeAddress = storeAddress;
    this.storeBottomHorizontalLine = storeBottomHorizontalLine;
    this.storeDetailView = storeDetailView;
    this.storeDetailsConstraintLayout = storeDetailsConstraintLayout;
    this.storeDetailsScroll = storeDetailsScroll;
    this.storeInfoLayout = storeInfoLayout;
    this.storeInfoLayoutSub = storeInfoLayoutSub;
    this.storeName = storeName;
    this.storeOpeningHours = storeOpeningHours;
    this.storePhoneNumber = storePhoneNumber;
    this.websiteLinkText = websiteLinkText;
    this.websiteLinkTitle = websiteLinkTitle;
  }

  /**
   * Returns the same root on every call. It is the outermost view of the inflated layout, or the
   * view given to bind. It is also what inflate attaches to a parent when asked.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then does not build layout params for the root from
   * its layout_ attributes, so the root's width and height from the XML are not applied until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout params, and then optionally as the view
   * the root is added to. When attachToParent is true, parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search and cast the parent. Attaching by
    // hand below keeps root pointing at the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_store_details, parent, false);
    // addView runs before bind. The new root is already in the parent when bind looks up ids, but
    // bind still searches only from root downward, so views elsewhere in the parent are never
    // matched.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root stays attached to the parent when attachToParent was true. The
    // NullPointerException reaches the caller, and no binding is returned.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, as long as the tree contains all 70 ids and its root is a
   * ConstraintLayout. A failed lookup reports the missing id. A root of another class fails later
   * with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityStoreDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error below.
    int id;
    // A labeled block instead of a loop. Each failed lookup jumps past the return statement to the
    // error code after the block, so the constructor runs only when every check has passed.
    missingId: {
      // id is set before each lookup so that it always names the view being searched for. For
      // example, if rating_lay and store_name are both missing, the search breaks at rating_lay,
      // which is checked first. The error then names rating_lay, and store_name is never searched
      // for.
      id = R.id.actualprice;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // with a matching id. If the layout reuses an id, only the first view found is bound to the
      // field.
      TextView actualprice = rootView.findViewById(R.id.actualprice);
      if (actualprice == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = rootView.findViewById(R.id.addButton);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addlayout;
      LinearLayout addlayout = rootView.findViewById(R.id.addlayout);
      if (addlayout == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(R.id.address_title);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.calories_info_linear_layout;
      LinearLayout caloriesInfoLinearLayout = rootView.findViewById(R.id.calories_info_linear_layout);
      if (caloriesInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.calories_per_package;
      TextView caloriesPerPackage = rootView.findViewById(R.id.calories_per_package);
      if (caloriesPerPackage == null) {
        break missingId;
      }

      id = R.id.calories_per_package_sub_text;
      TextView caloriesPerPackageSubText = rootView.findViewById(R.id.calories_per_package_sub_text);
      if (caloriesPerPackageSubText == null) {
        break missingId;
      }

      id = R.id.calories_per_serving;
      TextView caloriesPerServing = rootView.findViewById(R.id.calories_per_serving);
      if (caloriesPerServing == null) {
        break missingId;
      }

      // The id keeps the capital S from its resource name. Resource ids are case-sensitive, so a
      // layout using a different capitalization would not match here.
      id = R.id.calories_per_Serving_sub_text;
      TextView caloriesPerServingSubText = rootView.findViewById(R.id.calories_per_Serving_sub_text);
      if (caloriesPerServingSubText == null) {
        break missingId;
      }

      id = R.id.calories_sub_text_layout;
      LinearLayout caloriesSubTextLayout = rootView.findViewById(R.id.calories_sub_text_layout);
      if (caloriesSubTextLayout == null) {
        break missingId;
      }

      id = R.id.calories_text;
      TextView caloriesText = rootView.findViewById(R.id.calories_text);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = rootView.findViewById(R.id.category_name);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.constLayout;
      ConstraintLayout constLayout = rootView.findViewById(R.id.constLayout);
      if (constLayout == null) {
        break missingId;
      }

      id = R.id.desTextline;
      TextView desTextline = rootView.findViewById(R.id.desTextline);
      if (desTextline == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.discoutPrice;
      TextView discoutPrice = rootView.findViewById(R.id.discoutPrice);
      if (discoutPrice == null) {
        break missingId;
      }

      id = R.id.flipper_layout;
      LinearLayout flipperLayout = rootView.findViewById(R.id.flipper_layout);
      if (flipperLayout == null) {
        break missingId;
      }

      id = R.id.gif_flipper;
      // The lookup only finds the ViewFlipper. Nothing in this class adds children to it or starts
      // flipping.
      ViewFlipper gifFlipper = rootView.findViewById(R.id.gif_flipper);
      if (gifFlipper == null) {
        break missingId;
      }

      id = R.id.goto_cart_button;
      Button gotoCartButton = rootView.findViewById(R.id.goto_cart_button);
      if (gotoCartButton == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(R.id.indicatorView);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.minusButton;
      TextView minusButton = rootView.findViewById(R.id.minusButton);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.next_levl;
      LinearLayout nextLevl = rootView.findViewById(R.id.next_levl);
      if (nextLevl == null) {
        break missingId;
      }

      id = R.id.nutritional_bottom_horizontal_line;
      View nutritionalBottomHorizontalLine = rootView.findViewById(R.id.nutritional_bottom_horizontal_line);
      if (nutritionalBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.nutritional_carbs_tableview_layout;
      LinearLayout nutritionalCarbsTableviewLayout = rootView.findViewById(R.id.nutritional_carbs_tableview_layout);
      if (nutritionalCarbsTableviewLayout == null) {
        break missingId;
      }

      id = R.id.nutritional_data_View;
      LinearLayout nutritionalDataView = rootView.findViewById(R.id.nutritional_data_View);
      if (nutritionalDataView == null) {
        break missingId;
      }

      id = R.id.nutritional_facts_title;
      TextView nutritionalFactsTitle = rootView.findViewById(R.id.nutritional_facts_title);
      if (nutritionalFactsTitle == null) {
        break missingId;
      }

      id = R.id.nutritional_info_tableview_layout;
      LinearLayout nutritionalInfoTableviewLayout = rootView.findViewById(R.id.nutritional_info_tableview_layout);
      if (nutritionalInfoTableviewLayout == null) {
        break missingId;
      }

      id = R.id.opening_title;
      TextView openingTitle = rootView.findViewById(R.id.opening_title);
      if (openingTitle == null) {
        break missingId;
      }

      id = R.id.per_price;
      TextView perPrice = rootView.findViewById(R.id.per_price);
      if (perPrice == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(R.id.phone_title);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.plusButton;
      TextView plusButton = rootView.findViewById(R.id.plusButton);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(R.id.price_layout);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_coupon_code;
      TextView productCouponCode = rootView.findViewById(R.id.product_coupon_code);
      if (productCouponCode == null) {
        break missingId;
      }

      id = R.id.product_detail_view;
      ConstraintLayout productDetailView = rootView.findViewById(R.id.product_detail_view);
      if (productDetailView == null) {
        break missingId;
      }

      id = R.id.product_image_slider;
      // A lookup typed with a library class still matches by id only. The class check happens at
      // the assignment, so a plain view carrying this id would throw ClassCastException here.
      SliderView productImageSlider = rootView.findViewById(R.id.product_image_slider);
      if (productImageSlider == null) {
        break missingId;
      }

      id = R.id.product_image_slider_card_view;
      CardView productImageSliderCardView = rootView.findViewById(R.id.product_image_slider_card_view);
      if (productImageSliderCardView == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = rootView.findViewById(R.id.productTitle);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageButton qrCodeImage = rootView.findViewById(R.id.qr_code_image);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_layout_sub;
      LinearLayout qrLayoutSub = rootView.findViewById(R.id.qr_layout_sub);
      if (qrLayoutSub == null) {
        break missingId;
      }

      id = R.id.qrcode_title;
      TextView qrcodeTitle = rootView.findViewById(R.id.qrcode_title);
      if (qrcodeTitle == null) {
        break missingId;
      }

      id = R.id.quanButton;
      TextView quanButton = rootView.findViewById(R.id.quanButton);
      if (quanButton == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      RelativeLayout quantityLayout = rootView.findViewById(R.id.quantity_layout);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.rating_lay;
      LinearLayout ratingLay = rootView.findViewById(R.id.rating_lay);
      if (ratingLay == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = rootView.findViewById(R.id.rating_text);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Reached only after every earlier lookup has succeeded, since each failure jumps out of the
      // block. The checks run in field order, which is also alphabetical by field name.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relButton;
      ImageButton relButton = rootView.findViewById(R.id.relButton);
      if (relButton == null) {
        break missingId;
      }

      id = R.id.related_product_list_data_View;
      LinearLayout relatedProductListDataView = rootView.findViewById(R.id.related_product_list_data_View);
      if (relatedProductListDataView == null) {
        break missingId;
      }

      id = R.id.related_products_title;
      TextView relatedProductsTitle = rootView.findViewById(R.id.related_products_title);
      if (relatedProductsTitle == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = rootView.findViewById(R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_linear_layout;
      RelativeLayout saveLinearLayout = rootView.findViewById(R.id.save_linear_layout);
      if (saveLinearLayout == null) {
        break missingId;
      }

      id = R.id.servings_bottom_horizontal_line;
      View servingsBottomHorizontalLine = rootView.findViewById(R.id.servings_bottom_horizontal_line);
      if (servingsBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.servings_per_container_text;
      TextView servingsPerContainerText = rootView.findViewById(R.id.servings_per_container_text);
      if (servingsPerContainerText == null) {
        break missingId;
      }

      id = R.id.servings_per_container_title;
      TextView servingsPerContainerTitle = rootView.findViewById(R.id.servings_per_container_title);
      if (servingsPerContainerTitle == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = rootView.findViewById(R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.starimage;
      ImageView starimage = rootView.findViewById(R.id.starimage);
      if (starimage == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = rootView.findViewById(R.id.store_address);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_bottom_horizontal_line;
      View storeBottomHorizontalLine = rootView.findViewById(R.id.store_bottom_horizontal_line);
      if (storeBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.store_detail_view;
      LinearLayout storeDetailView = rootView.findViewById(R.id.store_detail_view);
      if (storeDetailView == null) {
        break missingId;
      }

      id = R.id.store_details_constraint_layout;
      ConstraintLayout storeDetailsConstraintLayout = rootView.findViewById(R.id.store_details_constraint_layout);
      if (storeDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.store_details_scroll;
      // Found through the same search from rootView as the other views. Its position in the view
      // tree does not matter, as long as it is inside rootView.
      NestedScrollView storeDetailsScroll = rootView.findViewById(R.id.store_details_scroll);
      if (storeDetailsScroll == null) {
        break missingId;
      }

      id = R.id.store_info_layout;
      RelativeLayout storeInfoLayout = rootView.findViewById(R.id.store_info_layout);
      if (storeInfoLayout == null) {
        break missingId;
      }

      id = R.id.store_info_layout_sub;
      LinearLayout storeInfoLayoutSub = rootView.findViewById(R.id.store_info_layout_sub);
      if (storeInfoLayoutSub == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(R.id.store_name);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_opening_hours;
      TextView storeOpeningHours = rootView.findViewById(R.id.store_opening_hours);
      if (storeOpeningHours == null) {
        break missingId;
      }

      id = R.id.store_phone_number;
      TextView storePhoneNumber = rootView.findViewById(R.id.store_phone_number);
      if (storePhoneNumber == null) {
        break missingId;
      }

      id = R.id.website_link_text;
      TextView websiteLinkText = rootView.findViewById(R.id.website_link_text);
      if (websiteLinkText == null) {
        break missingId;
      }

      id = R.id.website_link_title;
      TextView websiteLinkTitle = rootView.findViewById(R.id.website_link_title);
      if (websiteLinkTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 70 views are found. A root of another
      // class therefore gives a ClassCastException rather than the missing-view message. The
      // argument order must match the constructor's parameter list one to one.
      return new ActivityStoreDetailsBinding((ConstraintLayout) rootView, actualprice, addButton,
          addlayout, addressTitle, caloriesInfoLinearLayout, caloriesPerPackage,
          caloriesPerPackageSubText, caloriesPerServing, caloriesPerServingSubText,
          caloriesSubTextLayout, caloriesText, categoryName, constLayout, desTextline, description,
          discoutPrice, flipperLayout, gifFlipper, gotoCartButton, indicatorView, line, line1, line2,
          minusButton, nextLevl, nutritionalBottomHorizontalLine, nutritionalCarbsTableviewLayout,
          nutritionalDataView, nutritionalFactsTitle, nutritionalInfoTableviewLayout, openingTitle,
          perPrice, phoneTitle, plusButton, priceLayout, productCouponCode, productDetailView,
          productImageSlider, productImageSliderCardView, productTitle, qrCodeImage, qrLayoutSub,
          qrcodeTitle, quanButton, quantityLayout, ratingLay, ratingText, recyclerView, relButton,
          relatedProductListDataView, relatedProductsTitle, saveButton, saveLinearLayout,
          servingsBottomHorizontalLine, servingsPerContainerText, servingsPerContainerTitle,
          shareButton, starimage, storeAddress, storeBottomHorizontalLine, storeDetailView,
          storeDetailsConstraintLayout, storeDetailsScroll, storeInfoLayout, storeInfoLayoutSub,
          storeName, storeOpeningHours, storePhoneNumber, websiteLinkText, websiteLinkTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName returns the full
    // "package:type/entry" form, for example a string ending in ":id/rating_lay", which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, means a layout that
    // does not match this class fails the first time it is bound. The error does not wait for some
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
