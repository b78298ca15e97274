/*
 * Binds the help_fragment layout, exposing a WebView and a TextView under a ConstraintLayout root.
 * inflate builds the layout and routes its root to bind; bind looks up help_webview and then line,
 * throwing with the name of whichever is absent first.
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

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView helpWebview;

  @NonNull
  public final TextView line;

  private HelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView helpWebview,
      @NonNull TextView line) {
    this.rootView = rootView;
    this.helpWebview = helpWebview;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If help_webview exists but line does not, id has already moved on to R.id.line when the
    // break happens, so the message names line.
    missingId: {
      id = R.id.help_webview;
      WebView helpWebview = rootView.findViewById(id);
      if (helpWebview == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast
      // to hold.
      return new HelpFragmentBinding((ConstraintLayout) rootView, helpWebview, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
