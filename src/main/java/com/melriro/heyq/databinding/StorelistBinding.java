/*
 * Holds typed references to the views of the storelist layout so callers reach them as fields
 * instead of repeated lookups. The inflate overloads build the view tree from R.layout.storelist,
 * optionally add it to a parent, and hand the root to bind. bind looks up each required child by
 * ID under the root in a fixed order and stops at the first one it cannot find; only when every
 * lookup succeeds does it call the private constructor. The root must be a ConstraintLayout, and
 * it is stored twice, as rootView and as navStore.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One instance per bound storelist tree; every field is final and set only by the private
 * constructor, which bind calls after all lookups succeed.
 */
public final class StorelistBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as navStore.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final ImageButton cartButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterLine;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView filterTypeText;

  @NonNull
  public final TextView includingGstText;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewStore;

  /**
   * Not found by a lookup: bind fills it with the root view itself, so changes through navStore,
   * rootView or getRoot() all affect the same view.
   */
  @NonNull
  public final ConstraintLayout navStore;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final SearchView searchbarStore;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView sortTypeText;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final RelativeLayout storeLinearLayout;

  @NonNull
  public final LinearLayout texts;

  @NonNull
  public final LinearLayout texts2;

  @NonNull
  public final TextView titleStore;

  @NonNull
  public final FloatingActionButton topBtn;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  /**
   * Stores its arguments unchanged; the parameter order must match the call in bind exactly,
   * because many neighbouring parameters share a type, such as the TextViews and LinearLayouts,
   * and a swap would still compile but bind the wrong view.
   */
  private StorelistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout buttonsView, @NonNull TextView cartBadge,
      @NonNull ImageButton cartButton, @NonNull View divider1, @NonNull ImageView filterIcon,
      @NonNull TextView filterLine, @NonNull TextView filterText, @NonNull TextView filterTypeText,
      @NonNull TextView includingGstText, @NonNull IndicatorView indicatorView,
      @NonNull TextView line, @NonNull ListView listViewStore, @NonNull ConstraintLayout navStore,
      @NonNull ImageButton scanButton, @NonNull SearchView searchbarStore,
      @NonNull ImageView sortIcon, @NonNull TextView sortText, @NonNull TextView sortTypeText,
      @NonNull LinearLayout storeLayout, @NonNull RelativeLayout storeLinearLayout,
      @NonNull LinearLayout texts, @NonNull LinearLayout texts2, @NonNull TextView titleStore,
      @NonNull FloatingActionButton topBtn, @NonNull LinearLayout view1,
      @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonsView = buttonsView;
    this.cartBadge = cartBadge;
    this.cartButton = cartButton;
    this.divider1 = divider1;
    this.filterIcon = filterIcon;
    this.filterLine = filterLine;
    this.filterText = filterText;
    this.filterTypeText = filterTypeText;
    this.includingGstText = includingGstText;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewStore = listViewStore;
    this.navStore = navStore;
    this.scanButton = scanButton;
    this.searchbarStore = searchbarStore;
    this.sortIcon = sortIcon;
    this.sortText = sortText;
    this.sortTypeText = sortTypeText;
    this.storeLayout = storeLayout;
    this.storeLinearLayout = storeLinearLayout;
    this.texts = texts;
    this.texts2 = texts2;
    this.titleStore = titleStore;
    this.topBtn = topBtn;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout parameters are not generated for any container,
   * and the caller must add getRoot() to the view hierarchy itself.
   */
  @NonNull
  public static StorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static StorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, while
    // parent still supplies layout parameters for that root. Attaching is then done by addView, so
    // bind receives the layout root in both cases; passing true would hand bind the parent
    // instead.
    View root = inflater.inflate(R.layout.storelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose subtree holds the required IDs. Each result is cast
   * to the type of its local variable, so a view with a matching ID but the wrong class throws
   * ClassCastException instead of reaching the break. When several views are absent, only the
   * first in lookup order is reported.
   */
  @NonNull
  public static StorelistBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it still holds the ID that failed; for
    // example, if back_button is found but buttons_view is not, id is R.id.buttons_view when the
    // block exits.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and lands on the
    // error path below, and the block cannot end normally because its last statement is a return.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_view;
      LinearLayout buttonsView = rootView.findViewById(id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.cart_badge;
      TextView cartBadge = rootView.findViewById(id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.cart_button;
      ImageButton cartButton = rootView.findViewById(id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterLine;
      TextView filterLine = rootView.findViewById(id);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filter_type_text;
      TextView filterTypeText = rootView.findViewById(id);
      if (filterTypeText == null) {
        break missingId;
      }

      id = R.id.including_gst_text;
      TextView includingGstText = rootView.findViewById(id);
      if (includingGstText == null) {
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

      id = R.id.listViewStore;
      ListView listViewStore = rootView.findViewById(id);
      if (listViewStore == null) {
        break missingId;
      }

      // The root view itself is the nav_store layout
      ConstraintLayout navStore = (ConstraintLayout) rootView;

      // The navStore cast above runs before the lookups from here on, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error, unless an
      // earlier lookup already failed.
      id = R.id.scanButton;
      ImageButton scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.searchbarStore;
      SearchView searchbarStore = rootView.findViewById(id);
      if (searchbarStore == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sort_type_text;
      TextView sortTypeText = rootView.findViewById(id);
      if (sortTypeText == null) {
        break missingId;
      }

      id = R.id.store_layout;
      LinearLayout storeLayout = rootView.findViewById(id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_linear_layout;
      RelativeLayout storeLinearLayout = rootView.findViewById(id);
      if (storeLinearLayout == null) {
        break missingId;
      }

      id = R.id.texts;
      LinearLayout texts = rootView.findViewById(id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.texts2;
      LinearLayout texts2 = rootView.findViewById(id);
      if (texts2 == null) {
        break missingId;
      }

      id = R.id.titleStore;
      TextView titleStore = rootView.findViewById(id);
      if (titleStore == null) {
        break missingId;
      }

      id = R.id.topBtn;
      FloatingActionButton topBtn = rootView.findViewById(id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Casting rootView again cannot fail here, since the same cast already succeeded for
      // navStore.
      return new StorelistBinding((ConstraintLayout) rootView, backButton, buttonsView, cartBadge,
          cartButton, divider1, filterIcon, filterLine, filterText, filterTypeText, includingGstText,
          indicatorView, line, listViewStore, navStore, scanButton, searchbarStore, sortIcon,
          sortText, sortTypeText, storeLayout, storeLinearLayout, texts, texts2, titleStore,
          topBtn, view1, view2);
    }
    // Reached only through a break. The resource name, such as
    // com.melriro.heyq:id/back_button, is easier to trace than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it reports the first absent
    // view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
