/*
 * Gives typed access to the views of the sort_alert_dialog layout, a CardView holding a close
 * button, a radio group with four sort options and two text views. Inflating creates the tree and
 * passes its root to bind. Bind finds the eight children by id in field order and builds an
 * instance only if all of them exist; a missing one throws NullPointerException naming it.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class SortAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RadioButton newRb;

  @NonNull
  public final RadioButton popularityRb;

  @NonNull
  public final RadioButton priceHighLowRb;

  @NonNull
  public final RadioButton priceLowHighRb;

  @NonNull
  public final TextView sortBy;

  @NonNull
  public final RadioGroup statusListRg;

  @NonNull
  public final TextView textLine;

  /**
   * Four RadioButton parameters share one type. Swapping priceHighLowRb and priceLowHighRb in the
   * call from bind would compile yet bind each field to the other button.
   */
  private SortAlertDialogBinding(@NonNull CardView rootView, @NonNull ImageButton closeButton,
      @NonNull RadioButton newRb, @NonNull RadioButton popularityRb,
      @NonNull RadioButton priceHighLowRb, @NonNull RadioButton priceLowHighRb,
      @NonNull TextView sortBy, @NonNull RadioGroup statusListRg, @NonNull TextView textLine) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.newRb = newRb;
    this.popularityRb = popularityRb;
    this.priceHighLowRb = priceHighLowRb;
    this.priceLowHighRb = priceLowHighRb;
    this.sortBy = sortBy;
    this.statusListRg = statusListRg;
    this.textLine = textLine;
  }

  /**
   * Narrowed from View via covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout params and the root's layout_ attributes
   * are not applied during inflation.
   */
  @NonNull
  public static SortAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CardView root that bind casts; with true,
    // inflate would return parent.
    View root = inflater.inflate(R.layout.sort_alert_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortAlertDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.new_rb;
      RadioButton newRb = (RadioButton) rootView.findViewById(id);
      if (newRb == null) {
        break missingId;
      }

      id = R.id.popularity_rb;
      RadioButton popularityRb = (RadioButton) rootView.findViewById(id);
      if (popularityRb == null) {
        break missingId;
      }

      // Lookups follow field order, which is alphabetical: price_high_low_rb is checked before
      // price_low_high_rb, so if both are absent only the first is reported.
      id = R.id.price_high_low_rb;
      RadioButton priceHighLowRb = (RadioButton) rootView.findViewById(id);
      if (priceHighLowRb == null) {
        break missingId;
      }

      id = R.id.price_low_high_rb;
      RadioButton priceLowHighRb = (RadioButton) rootView.findViewById(id);
      if (priceLowHighRb == null) {
        break missingId;
      }

      id = R.id.sort_by;
      TextView sortBy = (TextView) rootView.findViewById(id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.status_list_rg;
      RadioGroup statusListRg = (RadioGroup) rootView.findViewById(id);
      if (statusListRg == null) {
        break missingId;
      }

      id = R.id.textLine;
      TextView textLine = (TextView) rootView.findViewById(id);
      if (textLine == null) {
        break missingId;
      }

      // This is the only place the root is cast. A root that is not a CardView throws
      // ClassCastException even after all eight lookups succeeded.
      return new SortAlertDialogBinding((CardView) rootView, closeButton, newRb, popularityRb,
          priceHighLowRb, priceLowHighRb, sortBy, statusListRg, textLine);
    }
    // Reports the full name, for example "com.melriro.heyq:id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with every view except textLine reaches the last check and breaks with id
    // still set to R.id.textLine, so the message ends in id/textLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
