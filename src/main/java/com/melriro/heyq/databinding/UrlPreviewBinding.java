/*
 * Binds the four views of the url_preview layout, a date, an image, a title and a URL text, under
 * a RelativeLayout root. inflate builds the tree and passes its root to bind, which looks up each
 * child by ID and throws on the first absent one, so a returned binding always has every field
 * set.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class UrlPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView linkDate;

  @NonNull
  public final ImageView linkPreview;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  private UrlPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView linkDate,
      @NonNull ImageView linkPreview, @NonNull TextView linkTitle, @NonNull TextView linkUrl) {
    this.rootView = rootView;
    this.linkDate = linkDate;
    this.linkPreview = linkPreview;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, false keeps the returned view as the layout root;
    // attaching goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.url_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the failing ID for the message; for example,
    // a missing link_title reports link_title even though link_date and link_preview were found.
    missingId: {
      id = R.id.link_date;
      TextView linkDate = rootView.findViewById(id);
      if (linkDate == null) {
        break missingId;
      }

      id = R.id.link_preview;
      ImageView linkPreview = rootView.findViewById(id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = rootView.findViewById(id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.link_url;
      TextView linkUrl = rootView.findViewById(id);
      if (linkUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout; unlike the
      // missing-view case, no resource name is reported.
      return new UrlPreviewBinding((RelativeLayout) rootView, linkDate, linkPreview, linkTitle,
          linkUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
