/*
 * Typed view holder for R.layout.activity_countrycodes. inflate builds the view tree, and bind
 * collects a ListView, a TextView and a SearchView by ID before constructing the binding.
 * rootLayout is not looked up like the other widgets: it is the root view itself, so rootLayout
 * and getRoot() refer to the same object.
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

public final class ActivityCountrycodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView countrycodesList;

  @NonNull
  public final TextView line;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SearchView searchbar;

  private ActivityCountrycodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView countrycodesList, @NonNull TextView line,
      @NonNull ConstraintLayout rootLayout, @NonNull SearchView searchbar) {
    this.rootView = rootView;
    this.countrycodesList = countrycodesList;
    this.line = line;
    this.rootLayout = rootLayout;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrycodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrycodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching, if requested,
    // is done by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_countrycodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrycodesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the failing ID. Lookups run
    // countrycodes_list, line, then searchbar, so only the first missing one is named.
    missingId: {
      id = R.id.countrycodes_list;
      ListView countrycodesList = rootView.findViewById(id);
      if (countrycodesList == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no ID check is needed. The cast throws
      // ClassCastException if bind receives a view that is not a ConstraintLayout, and it runs
      // before searchbar is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchbar;
      SearchView searchbar = rootView.findViewById(id);
      if (searchbar == null) {
        break missingId;
      }

      return new ActivityCountrycodesBinding((ConstraintLayout) rootView, countrycodesList, line,
          rootLayout, searchbar);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
