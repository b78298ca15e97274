/*
 * Binds R.layout.activity_filter to nine typed widget fields, among them two Buttons, a
 * LinearLayout, a ListView and an IndicatorView. The flow matches the other bindings in this
 * package: inflate creates the view tree, bind looks up each child by ID in a fixed order, and the
 * private constructor stores them. The first ID not found stops bind with a NullPointerException
 * carrying that ID's resource name, so callers get either a complete binding or none.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final LinearLayout categoriesListLayout;

  @NonNull
  public final Button clearFilterButton;

  @NonNull
  public final TextView desTextLine2;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View filterCategoriesBottomHorizontalLine;

  @NonNull
  public final ListView filterCategoriesList;

  @NonNull
  public final TextView filterCategoriesTitle;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  /**
   * Private so instances come only through bind, after every child has been found; each field is
   * final and set once here.
   */
  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyFilterButton, @NonNull LinearLayout categoriesListLayout,
      @NonNull Button clearFilterButton, @NonNull TextView desTextLine2,
      @NonNull View filterCategoriesBottomHorizontalLine, @NonNull ListView filterCategoriesList,
      @NonNull TextView filterCategoriesTitle, @NonNull IndicatorView indicatorView,
      @NonNull TextView line) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.categoriesListLayout = categoriesListLayout;
    this.clearFilterButton = clearFilterButton;
    this.desTextLine2 = desTextLine2;
    this.filterCategoriesBottomHorizontalLine = filterCategoriesBottomHorizontalLine;
    this.filterCategoriesList = filterCategoriesList;
    this.filterCategoriesTitle = filterCategoriesTitle;
    this.indicatorView = indicatorView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root carries no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false so that bind gets the
    // layout's own root; with true, inflate would return the parent and the lookups and cast would
    // apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Nine sequential lookups share one failure path. A break leaves id on the ID just tried, for
    // example categories_list_layout if that view is absent while apply_filter_button was found.
    missingId: {
      id = R.id.apply_filter_button;
      Button applyFilterButton = rootView.findViewById(id);
      if (applyFilterButton == null) {
        break missingId;
      }

      id = R.id.categories_list_layout;
      LinearLayout categoriesListLayout = rootView.findViewById(id);
      if (categoriesListLayout == null) {
        break missingId;
      }

      id = R.id.clear_filter_button;
      Button clearFilterButton = rootView.findViewById(id);
      if (clearFilterButton == null) {
        break missingId;
      }

      id = R.id.desTextLine2;
      TextView desTextLine2 = rootView.findViewById(id);
      if (desTextLine2 == null) {
        break missingId;
      }

      id = R.id.filter_categories_bottom_horizontal_line;
      View filterCategoriesBottomHorizontalLine = rootView.findViewById(id);
      if (filterCategoriesBottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.filter_categories_list;
      ListView filterCategoriesList = rootView.findViewById(id);
      if (filterCategoriesList == null) {
        break missingId;
      }

      id = R.id.filter_categories_title;
      TextView filterCategoriesTitle = rootView.findViewById(id);
      if (filterCategoriesTitle == null) {
        break missingId;
      }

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

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // even though every child lookup succeeded.
      return new ActivityFilterBinding((ConstraintLayout) rootView, applyFilterButton,
          categoriesListLayout, clearFilterButton, desTextLine2, filterCategoriesBottomHorizontalLine,
          filterCategoriesList, filterCategoriesTitle, indicatorView, line);
    }
    // Maps the failing ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
