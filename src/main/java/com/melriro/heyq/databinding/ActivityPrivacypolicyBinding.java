/*
 * Wraps the activity_privacypolicy layout and exposes its TextView named line and its WebView once
 * bind has confirmed that both exist under a ConstraintLayout root. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first missing id.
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

public final class ActivityPrivacypolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final WebView webview;

  private ActivityPrivacypolicyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView line,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.line = line;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; with attachToParent true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_privacypolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacypolicyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // line is looked up before webview, so if both ids are absent the error names line.
    missingId: {
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of another type fails with
      // ClassCastException only once both views have been found.
      return new ActivityPrivacypolicyBinding((ConstraintLayout) rootView, line, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
