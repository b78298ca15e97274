/*
 * Gives typed access to the views of the savedlinks_custom_list layout. Both inflate overloads
 * build the view tree and hand its root to bind. Bind looks up each required child by id once and
 * packs the results into an instance whose fields are final and set only by the private
 * constructor. Bind can also be called directly on a tree inflated elsewhere.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class SavedlinksCustomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView linkNameText;

  @NonNull
  public final TextView linkText;

  /**
   * Not looked up: bind assigns the root itself here, so this field and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayoutSavedrow;

  @NonNull
  public final LinearLayout savedLinLayout;

  private SavedlinksCustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull TextView linkNameText, @NonNull TextView linkText,
      @NonNull ConstraintLayout rootLayoutSavedrow, @NonNull LinearLayout savedLinLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.linkNameText = linkNameText;
    this.linkText = linkText;
    this.rootLayoutSavedrow = rootLayoutSavedrow;
    this.savedLinLayout = savedLinLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedlinksCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand. With attachToRoot true, inflate
   * would return the parent, and bind would then search and cast the parent instead of the new
   * row. The parent still supplies layout params during inflation.
   */
  @NonNull
  public static SavedlinksCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.savedlinks_custom_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedlinksCustomListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.link_name_text;
      TextView linkNameText = (TextView) rootView.findViewById(id);
      if (linkNameText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = (TextView) rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind throws ClassCastException if the passed
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayoutSavedrow = (ConstraintLayout) rootView;

      id = R.id.saved_lin_layout;
      LinearLayout savedLinLayout = (LinearLayout) rootView.findViewById(id);
      if (savedLinLayout == null) {
        break missingId;
      }

      return new SavedlinksCustomListBinding((ConstraintLayout) rootView, dateText, linkNameText,
          linkText, rootLayoutSavedrow, savedLinLayout);
    }
    // Turns the id into its full resource name for the message, for example
    // "com.melriro.heyq:id/link_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if both link_name_text and link_text are absent, the message
    // names link_name_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
