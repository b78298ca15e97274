/*
 * Holds typed references to the widgets of R.layout.activity_discover. inflate creates the view
 * tree. bind finds an IndicatorView, the TextView line, a ListView, a SearchView and the TextView
 * storesNoDataTitle by ID, and the private constructor stores them. navStore is the root
 * ConstraintLayout itself, so it and getRoot() return the same instance. A missing child ID makes
 * bind throw rather than return a partial binding.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewDiscover;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout navStore;

  @NonNull
  public final SearchView searchbarStore;

  @NonNull
  public final TextView storesNoDataTitle;

  private ActivityDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ListView listViewDiscover, @NonNull ConstraintLayout navStore,
      @NonNull SearchView searchbarStore, @NonNull TextView storesNoDataTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewDiscover = listViewDiscover;
    this.navStore = navStore;
    this.searchbarStore = searchbarStore;
    this.storesNoDataTitle = storesNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params while keeping
    // it detached. This ensures bind receives the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    // Attaching requires a non-null parent; with a null parent this branch throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the throw with id naming the failed lookup. Order
    // matters: indicatorView is checked first, so it is reported even if later IDs are also
    // missing.
    missingId: {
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

      id = R.id.listViewDiscover;
      ListView listViewDiscover = rootView.findViewById(id);
      if (listViewDiscover == null) {
        break missingId;
      }

      // Cast rather than lookup: this succeeds only when the inflated root is a ConstraintLayout,
      // otherwise ClassCastException is thrown before the remaining lookups run.
      ConstraintLayout navStore = (ConstraintLayout) rootView;

      id = R.id.searchbarStore;
      SearchView searchbarStore = rootView.findViewById(id);
      if (searchbarStore == null) {
        break missingId;
      }

      id = R.id.stores_no_data_title;
      TextView storesNoDataTitle = rootView.findViewById(id);
      if (storesNoDataTitle == null) {
        break missingId;
      }

      return new ActivityDiscoverBinding((ConstraintLayout) rootView, indicatorView, line,
          listViewDiscover, navStore, searchbarStore, storesNoDataTitle);
    }
    // Resolves the numeric ID to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
