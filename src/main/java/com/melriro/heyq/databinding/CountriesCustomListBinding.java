/*
 * Binds the countries_custom_list layout, rooted at a ConstraintLayout, to its code, title and
 * textView4 text views. inflate builds the layout and passes it to bind, which requires all three
 * texts and throws, naming the first absent one.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class CountriesCustomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView title;

  private CountriesCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView4, @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.rootLayout = rootLayout;
    this.textView4 = textView4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters here. Attaching happens through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.countries_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesCustomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView code = rootView.findViewById(R.id.code);
      if (code == null) {
        id = R.id.code;
        break missingId;
      }
      // Taken from the root by cast, not by lookup, so it is never missing. The cast runs before
      // textView4 and title are checked, so a wrong root type throws ClassCastException even when
      // those two are absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        id = R.id.textView4;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new CountriesCustomListBinding((ConstraintLayout) rootView, code, rootLayout, textView4,
          title);
    }
    // With code found but textView4 absent, id holds R.id.textView4 and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
