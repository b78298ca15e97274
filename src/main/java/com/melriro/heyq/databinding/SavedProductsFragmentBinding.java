/*
 * Binds the saved_products_fragment layout: a FrameLayout root with an IndicatorView, two
 * TextViews and a ListView. Inflation goes through bind, which finds the four children by id and
 * throws a NullPointerException naming the first absent one, so a returned binding has every field
 * set.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class SavedProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ListView savedProductsList;

  private SavedProductsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line, @NonNull TextView noDataTitle,
      @NonNull ListView savedProductsList) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.noDataTitle = noDataTitle;
    this.savedProductsList = savedProductsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedProductsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the inflated root; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_products_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedProductsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: indicator_view, line, no_data_title, saved_products_list. If both
    // no_data_title and saved_products_list are absent, only no_data_title is named, since the
    // first null ends the block.
    missingId: {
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

      id = R.id.no_data_title;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.saved_products_list;
      ListView savedProductsList = rootView.findViewById(id);
      if (savedProductsList == null) {
        break missingId;
      }

      return new SavedProductsFragmentBinding((FrameLayout) rootView, indicatorView, line,
          noDataTitle, savedProductsList);
    }
    // Reached only after a break; id then holds the absent view's id, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
