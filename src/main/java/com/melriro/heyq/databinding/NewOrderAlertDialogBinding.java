/*
 * Wraps one inflated new_order_alert_dialog tree, whose root must be a CardView, and keeps final
 * references to its one ImageButton, three TextViews and one Button. inflate hands the inflated
 * root to bind, which finds each required id in a fixed order and only then builds an instance.
 * The first id not found ends the search with a NullPointerException that names it.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class NewOrderAlertDialogBinding implements ViewBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView desTextLine2;

  @NonNull
  public final TextView desTextTwo;

  @NonNull
  public final Button dismissBtn;

  @NonNull
  private final CardView rootView;

  /**
   * Stores the references unchecked; bind is the only caller and has already rejected every null.
   */
  private NewOrderAlertDialogBinding(@NonNull CardView rootView, @NonNull ImageButton closeButton,
      @NonNull TextView desText, @NonNull TextView desTextLine2, @NonNull TextView desTextTwo,
      @NonNull Button dismissBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.desText = desText;
    this.desTextLine2 = desTextLine2;
    this.desTextTwo = desTextTwo;
    this.dismissBtn = dismissBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOrderAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrderAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout's own root. Attaching happens
    // afterwards only when asked, and then a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_order_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOrderAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.desTextLine2;
      TextView desTextLine2 = rootView.findViewById(id);
      if (desTextLine2 == null) {
        break missingId;
      }

      id = R.id.desTextTwo;
      TextView desTextTwo = rootView.findViewById(id);
      if (desTextTwo == null) {
        break missingId;
      }

      id = R.id.dismiss_btn;
      Button dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, even after
      // every child was found.
      return new NewOrderAlertDialogBinding((CardView) rootView, closeButton, desText, desTextLine2,
          desTextTwo, dismissBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
