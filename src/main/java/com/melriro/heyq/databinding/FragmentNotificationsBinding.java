/*
 * Keeps typed references to the views of the fragment_notifications layout so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from calling bind directly on a root that is already inflated. bind checks the
 * required children in a fixed order and throws at the first one that is absent; otherwise every
 * reference is stored once in a final field.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCampaigns;

  @NonNull
  public final Button btnOrders;

  @NonNull
  public final Button btnProducts;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listViewNotifications;

  @NonNull
  public final TextView textViewNotiUnread;

  @NonNull
  public final View view;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCampaigns, @NonNull Button btnOrders, @NonNull Button btnProducts,
      @NonNull IndicatorView indicatorView, @NonNull TextView line,
      @NonNull ListView listViewNotifications, @NonNull TextView textViewNotiUnread,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnCampaigns = btnCampaigns;
    this.btnOrders = btnOrders;
    this.btnProducts = btnProducts;
    this.indicatorView = indicatorView;
    this.line = line;
    this.listViewNotifications = listViewNotifications;
    this.textViewNotiUnread = textViewNotiUnread;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // instead of the layout root when it attaches. Adding the view afterwards keeps root as the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // With attachToParent true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block, skips the return and reaches the throw with id still set
    // to the view that was not found. For example, if btn_orders is absent, id is R.id.btn_orders
    // and the message names that resource.
    missingId: {
      id = R.id.btn_campaigns;
      Button btnCampaigns = rootView.findViewById(id);
      if (btnCampaigns == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      Button btnOrders = rootView.findViewById(id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.btn_products;
      Button btnProducts = rootView.findViewById(id);
      if (btnProducts == null) {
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

      id = R.id.listView_notifications;
      ListView listViewNotifications = rootView.findViewById(id);
      if (listViewNotifications == null) {
        break missingId;
      }

      id = R.id.textView_noti_unread;
      TextView textViewNotiUnread = rootView.findViewById(id);
      if (textViewNotiUnread == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnCampaigns, btnOrders,
          btnProducts, indicatorView, line, listViewNotifications, textViewNotiUnread, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
