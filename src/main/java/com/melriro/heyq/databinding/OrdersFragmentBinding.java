/*
 * Holds typed references to the views of the orders_fragment layout, whose root is a
 * ConstraintLayout. inflate creates the tree and delegates to bind. bind finds each required child
 * by id in a fixed order and throws a NullPointerException naming the first absent one. On success
 * every field is set once through the private constructor, and getRoot returns the root with its
 * concrete type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class OrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listViewOrders;

  @NonNull
  public final TextView orderNoDataTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private OrdersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull View line, @NonNull ListView listViewOrders,
      @NonNull TextView orderNoDataTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewOrders = listViewOrders;
    this.orderNoDataTitle = orderNoDataTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent; a true attachToParent then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // indicatorView is assigned to the project's own IndicatorView type, so a view with this id
      // but of another class fails with a ClassCastException instead of being reported as missing.
      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView_orders;
      ListView listViewOrders = rootView.findViewById(id);
      if (listViewOrders == null) {
        break missingId;
      }

      id = R.id.order_no_data_title;
      TextView orderNoDataTitle = rootView.findViewById(id);
      if (orderNoDataTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so any other root type throws
      // ClassCastException after all five lookups have passed.
      return new OrdersFragmentBinding((ConstraintLayout) rootView, indicatorView, line,
          listViewOrders, orderNoDataTitle, swipeRefreshLayout);
    }
    // Converts the id left by the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
