/*
 * Keeps typed references to five required views of the fragment_shared_items layout, whose root is
 * a FrameLayout. inflate builds the layout and forwards its root to bind, and bind may also be
 * called on a root inflated elsewhere. Lookups run in a fixed order and the first missing id ends
 * the process with an exception naming it, so no partly filled instance is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class FragmentSharedItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewSharedItems;

  @NonNull
  public final TextView sharedItemsNoDataTitle;

  @NonNull
  public final ConstraintLayout sharedStore;

  /**
   * Only bind calls this, after checking that each view exists.
   */
  private FragmentSharedItemsBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ListView listViewSharedItems, @NonNull TextView sharedItemsNoDataTitle,
      @NonNull ConstraintLayout sharedStore) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewSharedItems = listViewSharedItems;
    this.sharedItemsNoDataTitle = sharedItemsNoDataTitle;
    this.sharedStore = sharedStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated the same way whether or not it will be attached, so bind always
    // receives the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_shared_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedItemsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // id records the most recent lookup, so on a break it identifies the view that failed. For
    // example, it is R.id.listViewSharedItems when only that list is absent, since indicatorView
    // and line were already found.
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

      id = R.id.listViewSharedItems;
      ListView listViewSharedItems = rootView.findViewById(id);
      if (listViewSharedItems == null) {
        break missingId;
      }

      id = R.id.sharedItems_no_data_title;
      TextView sharedItemsNoDataTitle = rootView.findViewById(id);
      if (sharedItemsNoDataTitle == null) {
        break missingId;
      }

      id = R.id.shared_store;
      ConstraintLayout sharedStore = rootView.findViewById(id);
      if (sharedStore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentSharedItemsBinding((FrameLayout) rootView, indicatorView, line,
          listViewSharedItems, sharedItemsNoDataTitle, sharedStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
