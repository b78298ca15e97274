/*
 * Binds the activity_user_links_web layout: a ConstraintLayout root holding an IndicatorView, a
 * TextView and a WebView. bind finds the three children by ID. webviewLayout is the root itself,
 * so the binding holds the root twice, privately as rootView and publicly as webviewLayout.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class ActivityUserLinksWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView line;

  /**
   * Only the reference is stored. The binding does not load content, change settings or handle the
   * WebView lifecycle.
   */
  @NonNull
  public final WebView userlinkWebview;

  @NonNull
  public final ConstraintLayout webviewLayout;

  private ActivityUserLinksWebBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull IndicatorView indicatorView, @NonNull TextView line, @NonNull WebView userlinkWebview,
                                      @NonNull ConstraintLayout webviewLayout) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.line = line;
    this.userlinkWebview = userlinkWebview;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLinksWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLinksWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and returns the layout's own root. The optional parent only supplies
    // layout params, and addView attaches afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_links_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLinksWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and each writes its ID to id before searching, so the first
      // missing view is the one reported.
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

      id = R.id.userlink_webview;
      WebView userlinkWebview = rootView.findViewById(id);
      if (userlinkWebview == null) {
        break missingId;
      }

      // Taken only after all three lookups succeed, so a root of the wrong type shows up as
      // ClassCastException only once every child exists.
      final ConstraintLayout webviewLayout = (ConstraintLayout) rootView;

      return new ActivityUserLinksWebBinding((ConstraintLayout) rootView, indicatorView, line,
          userlinkWebview, webviewLayout);
    }
    // id names whichever of indicator_view, line or userlink_webview was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
