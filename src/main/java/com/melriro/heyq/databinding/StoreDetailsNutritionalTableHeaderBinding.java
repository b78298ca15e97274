/*
 * Wraps the store_details_nutritional_table_header layout, a LinearLayout root holding two column
 * header groups, each with a primary and a secondary text. Callers inflate the layout or pass an
 * existing view to bind. bind resolves the six child views in order and stops at the first one
 * that is missing, naming its id in a NullPointerException. The root serves as both rootView and
 * nutritionalTableHeaderLayout.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class StoreDetailsNutritionalTableHeaderBinding implements ViewBinding {
  /**
   * Holds the same object as nutritionalTableHeaderLayout, since bind passes the root to both
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col1PrimaryHeaderText;

  @NonNull
  public final TextView col1SecondaryHeaderText;

  @NonNull
  public final TextView col2PrimaryHeaderText;

  @NonNull
  public final TextView col2SecondaryHeaderText;

  @NonNull
  public final LinearLayout nutritionalCol1HeaderLayout;

  @NonNull
  public final LinearLayout nutritionalCol2HeaderLayout;

  @NonNull
  public final LinearLayout nutritionalTableHeaderLayout;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a view.
   */
  private StoreDetailsNutritionalTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView col1PrimaryHeaderText, @NonNull TextView col1SecondaryHeaderText,
      @NonNull TextView col2PrimaryHeaderText, @NonNull TextView col2SecondaryHeaderText,
      @NonNull LinearLayout nutritionalCol1HeaderLayout,
      @NonNull LinearLayout nutritionalCol2HeaderLayout,
      @NonNull LinearLayout nutritionalTableHeaderLayout) {
    this.rootView = rootView;
    this.col1PrimaryHeaderText = col1PrimaryHeaderText;
    this.col1SecondaryHeaderText = col1SecondaryHeaderText;
    this.col2PrimaryHeaderText = col2PrimaryHeaderText;
    this.col2SecondaryHeaderText = col2SecondaryHeaderText;
    this.nutritionalCol1HeaderLayout = nutritionalCol1HeaderLayout;
    this.nutritionalCol2HeaderLayout = nutritionalCol2HeaderLayout;
    this.nutritionalTableHeaderLayout = nutritionalTableHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailsNutritionalTableHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailsNutritionalTableHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated header view, not the parent, is handed to
    // bind. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.store_details_nutritional_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root; any other root type causes a ClassCastException at the cast
   * after the lookups.
   */
  @NonNull
  public static StoreDetailsNutritionalTableHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.col1_primary_header_text;
      TextView col1PrimaryHeaderText = rootView.findViewById(id);
      if (col1PrimaryHeaderText == null) {
        break missingId;
      }

      id = R.id.col1_secondary_header_text;
      TextView col1SecondaryHeaderText = rootView.findViewById(id);
      if (col1SecondaryHeaderText == null) {
        break missingId;
      }

      id = R.id.col2_primary_header_text;
      TextView col2PrimaryHeaderText = rootView.findViewById(id);
      if (col2PrimaryHeaderText == null) {
        break missingId;
      }

      id = R.id.col2_secondary_header_text;
      TextView col2SecondaryHeaderText = rootView.findViewById(id);
      if (col2SecondaryHeaderText == null) {
        break missingId;
      }

      id = R.id.nutritional_col1_header_layout;
      LinearLayout nutritionalCol1HeaderLayout = rootView.findViewById(id);
      if (nutritionalCol1HeaderLayout == null) {
        break missingId;
      }

      id = R.id.nutritional_col2_header_layout;
      LinearLayout nutritionalCol2HeaderLayout = rootView.findViewById(id);
      if (nutritionalCol2HeaderLayout == null) {
        break missingId;
      }

      // Taken from the root by casting instead of by id, so it needs no null check and leaves id
      // unchanged.
      LinearLayout nutritionalTableHeaderLayout = (LinearLayout) rootView;

      return new StoreDetailsNutritionalTableHeaderBinding((LinearLayout) rootView,
          col1PrimaryHeaderText, col1SecondaryHeaderText, col2PrimaryHeaderText,
          col2SecondaryHeaderText, nutritionalCol1HeaderLayout, nutritionalCol2HeaderLayout,
          nutritionalTableHeaderLayout);
    }
    // Reached only by a break; for example, a layout without col2_secondary_header_text fails here
    // with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
