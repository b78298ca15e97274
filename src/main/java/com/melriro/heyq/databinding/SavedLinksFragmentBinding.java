/*
 * Binds the saved_links_fragment layout: a ConstraintLayout root with an IndicatorView, two
 * TextViews and a ListView. inflate builds the tree and bind resolves the four children by id, in
 * order, throwing a NullPointerException with the resource name of the first one not found.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class SavedLinksFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned directly from findViewById, so a view with this id of another class fails in bind
   * with ClassCastException rather than the NullPointerException.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewSavedlinks;

  @NonNull
  public final TextView noDataTitle;

  private SavedLinksFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ListView listViewSavedlinks, @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewSavedlinks = listViewSavedlinks;
    this.noDataTitle = noDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedLinksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedLinksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.saved_links_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedLinksFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: indicator_view, line, list_view_savedlinks, no_data_title. Only
    // the first absent one is reported, since the block is left at once.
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

      id = R.id.list_view_savedlinks;
      ListView listViewSavedlinks = rootView.findViewById(id);
      if (listViewSavedlinks == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new SavedLinksFragmentBinding((ConstraintLayout) rootView, indicatorView, line,
          listViewSavedlinks, noDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
