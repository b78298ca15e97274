/*
 * Gives typed access to the views of the scanned_stores_fragment layout: an IndicatorView, a
 * search view, a list view and two text views under a ConstraintLayout root. Inflating creates the
 * tree and passes its root to bind. Bind resolves each child once, so later code reads fields
 * instead of repeating id lookups, and it returns an instance only when all five children exist.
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

public final class ScannedStoresFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewScannedstores;

  @NonNull
  public final SearchView searchbarStore;

  @NonNull
  public final TextView storesNoDataTitle;

  private ScannedStoresFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ListView listViewScannedstores, @NonNull SearchView searchbarStore,
      @NonNull TextView storesNoDataTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewScannedstores = listViewScannedstores;
    this.searchbarStore = searchbarStore;
    this.storesNoDataTitle = storesNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied at this point.
   */
  @NonNull
  public static ScannedStoresFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedStoresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the new root itself rather than parent; attaching is done on
    // the next line instead.
    View root = inflater.inflate(R.layout.scanned_stores_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedStoresFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This id is written indicatorView, unlike the underscored ids below, and it must match the
      // layout's id name exactly because resource names are case-sensitive.
      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = (TextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_view_scannedstores;
      ListView listViewScannedstores = (ListView) rootView.findViewById(id);
      if (listViewScannedstores == null) {
        break missingId;
      }

      id = R.id.searchbar_store;
      SearchView searchbarStore = (SearchView) rootView.findViewById(id);
      if (searchbarStore == null) {
        break missingId;
      }

      id = R.id.stores_no_data_title;
      TextView storesNoDataTitle = (TextView) rootView.findViewById(id);
      if (storesNoDataTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast to ConstraintLayout still throws ClassCastException
      // if bind was given a root of another type.
      return new ScannedStoresFragmentBinding((ConstraintLayout) rootView, indicatorView, line,
          listViewScannedstores, searchbarStore, storesNoDataTitle);
    }
    // id still holds the last id tried, which is the one that was missing. getResourceName turns
    // it into a name such as com.melriro.heyq:id/searchbar_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
