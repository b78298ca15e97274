/*
 * Binds the profile_custom_list layout: a ConstraintLayout root holding an EditText, a Switch and
 * two TextViews. The inflate overloads build the tree and defer to bind. bind resolves each child
 * by id in a fixed order and stops at the first one not found, naming it in a
 * NullPointerException.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ProfileCustomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final Switch dealsSwitch;

  /**
   * Same object as the root returned by getRoot; bind takes it by casting the root itself, not by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayoutProfilerow;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView title;

  private ProfileCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText code,
      @NonNull Switch dealsSwitch, @NonNull ConstraintLayout rootLayoutProfilerow,
      @NonNull TextView textView4, @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.dealsSwitch = dealsSwitch;
    this.rootLayoutProfilerow = rootLayoutProfilerow;
    this.textView4 = textView4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment happens only through the explicit addView below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCustomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so when a lookup returns null and the block is
    // left, id still holds that view's id. For example, with code present but deals_switch absent,
    // the exception reports the deals_switch resource name.
    missingId: {
      id = R.id.code;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.deals_switch;
      Switch dealsSwitch = rootView.findViewById(id);
      if (dealsSwitch == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // the code and deals_switch lookups have passed.
      ConstraintLayout rootLayoutProfilerow = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ProfileCustomListBinding((ConstraintLayout) rootView, code, dealsSwitch,
          rootLayoutProfilerow, textView4, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
