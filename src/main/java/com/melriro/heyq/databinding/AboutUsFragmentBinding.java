/*
 * Ties the about_us_fragment layout to typed fields. inflate builds the view tree under a
 * ConstraintLayout root and hands it to bind, which looks up the WebView and TextView by id. If a
 * view is missing, bind fails at once with a NullPointerException naming the first id it could not
 * find. Callers either inflate a new tree or call bind on a view they already have, and the fields
 * do not change once built.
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

public final class AboutUsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView aboutusWebview;

  @NonNull
  public final TextView line;

  private AboutUsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView aboutusWebview, @NonNull TextView line) {
    this.rootView = rootView;
    this.aboutusWebview = aboutusWebview;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the new root takes its layout params from it. Attaching is left to
    // the addView call below, which runs only when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.about_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.aboutus_webview;
      WebView aboutusWebview = rootView.findViewById(id);
      if (aboutusWebview == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new AboutUsFragmentBinding((ConstraintLayout) rootView, aboutusWebview, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
