/*
 * Wraps one row of the nutritional table from the store_details_nutritional_table_row layout. The
 * LinearLayout root holds a label text plus two column groups, each with two texts. Callers
 * inflate the layout or pass an existing view to bind. bind resolves all seven child views in
 * order and throws a NullPointerException naming the first missing id, so a returned binding never
 * holds a null field.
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

public final class StoreDetailsNutritionalTableRowBinding implements ViewBinding {
  /**
   * Holds the same object as nutritionalTableRowLayout, since bind passes the root to both
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col1Text;

  @NonNull
  public final LinearLayout col2Layout;

  @NonNull
  public final TextView col2PerServingText;

  @NonNull
  public final TextView col2PercPerServingText;

  @NonNull
  public final LinearLayout col3Layout;

  @NonNull
  public final TextView col3PerPackageText;

  @NonNull
  public final TextView col3PercPerPackageText;

  @NonNull
  public final LinearLayout nutritionalTableRowLayout;

  /**
   * Private, so bind is the only caller, after all seven lookups have succeeded.
   */
  private StoreDetailsNutritionalTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView col1Text, @NonNull LinearLayout col2Layout,
      @NonNull TextView col2PerServingText, @NonNull TextView col2PercPerServingText,
      @NonNull LinearLayout col3Layout, @NonNull TextView col3PerPackageText,
      @NonNull TextView col3PercPerPackageText, @NonNull LinearLayout nutritionalTableRowLayout) {
    this.rootView = rootView;
    this.col1Text = col1Text;
    this.col2Layout = col2Layout;
    this.col2PerServingText = col2PerServingText;
    this.col2PercPerServingText = col2PercPerServingText;
    this.col3Layout = col3Layout;
    this.col3PerPackageText = col3PerPackageText;
    this.col3PercPerPackageText = col3PercPerPackageText;
    this.nutritionalTableRowLayout = nutritionalTableRowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailsNutritionalTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailsNutritionalTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the row view itself rather than the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.store_details_nutritional_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root; otherwise the cast after the lookups throws a ClassCastException.
   */
  @NonNull
  public static StoreDetailsNutritionalTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, so later views are never searched and id
    // names the one that failed.
    missingId: {
      id = R.id.col1_text;
      TextView col1Text = rootView.findViewById(id);
      if (col1Text == null) {
        break missingId;
      }

      id = R.id.col2_layout;
      LinearLayout col2Layout = rootView.findViewById(id);
      if (col2Layout == null) {
        break missingId;
      }

      id = R.id.col2_per_serving_text;
      TextView col2PerServingText = rootView.findViewById(id);
      if (col2PerServingText == null) {
        break missingId;
      }

      id = R.id.col2_perc_per_serving_text;
      TextView col2PercPerServingText = rootView.findViewById(id);
      if (col2PercPerServingText == null) {
        break missingId;
      }

      id = R.id.col3_layout;
      LinearLayout col3Layout = rootView.findViewById(id);
      if (col3Layout == null) {
        break missingId;
      }

      id = R.id.col3_per_package_text;
      TextView col3PerPackageText = rootView.findViewById(id);
      if (col3PerPackageText == null) {
        break missingId;
      }

      id = R.id.col3_perc_per_package_text;
      TextView col3PercPerPackageText = rootView.findViewById(id);
      if (col3PercPerPackageText == null) {
        break missingId;
      }

      // Comes from the root by casting, not by id lookup, so it adds no failure case of its own.
      LinearLayout nutritionalTableRowLayout = (LinearLayout) rootView;

      return new StoreDetailsNutritionalTableRowBinding((LinearLayout) rootView, col1Text,
          col2Layout, col2PerServingText, col2PercPerServingText, col3Layout, col3PerPackageText,
          col3PercPerPackageText, nutritionalTableRowLayout);
    }
    // Reached only after a break; for example, if col3_layout is absent, the message carries that
    // id's resource name and no lookups after it run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
