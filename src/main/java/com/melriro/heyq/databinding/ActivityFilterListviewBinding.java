/*
 * Binds R.layout.activity_filter_listview, whose root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot and the root cast both use LinearLayout. bind finds a CheckBox, an
 * inner LinearLayout and a TextView by ID. It then reuses the root itself as filterRow, so
 * filterRow and getRoot() are the same object.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ActivityFilterListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterCategoriesRowCheckbox;

  @NonNull
  public final LinearLayout filterCategoriesRowLayout;

  @NonNull
  public final TextView filterCategoriesRowText;

  /**
   * Same instance as rootView; it is taken from the root by cast, not found by ID.
   */
  @NonNull
  public final LinearLayout filterRow;

  private ActivityFilterListviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filterCategoriesRowCheckbox,
      @NonNull LinearLayout filterCategoriesRowLayout, @NonNull TextView filterCategoriesRowText,
      @NonNull LinearLayout filterRow) {
    this.rootView = rootView;
    this.filterCategoriesRowCheckbox = filterCategoriesRowCheckbox;
    this.filterCategoriesRowLayout = filterCategoriesRowLayout;
    this.filterCategoriesRowText = filterCategoriesRowText;
    this.filterRow = filterRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind expects.
    // Attaching happens afterwards via addView, so a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_filter_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterListviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, row layout, then row text; the first one that returns null breaks to
    // the throw with id still naming it.
    missingId: {
      id = R.id.filter_categories_row_checkbox;
      CheckBox filterCategoriesRowCheckbox = rootView.findViewById(id);
      if (filterCategoriesRowCheckbox == null) {
        break missingId;
      }

      id = R.id.filter_categories_row_layout;
      LinearLayout filterCategoriesRowLayout = rootView.findViewById(id);
      if (filterCategoriesRowLayout == null) {
        break missingId;
      }

      id = R.id.filter_categories_row_text;
      TextView filterCategoriesRowText = rootView.findViewById(id);
      if (filterCategoriesRowText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-ID exception.
      LinearLayout filterRow = (LinearLayout) rootView;

      return new ActivityFilterListviewBinding((LinearLayout) rootView, filterCategoriesRowCheckbox,
          filterCategoriesRowLayout, filterCategoriesRowText, filterRow);
    }
    // Builds the message from the resource name of the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
