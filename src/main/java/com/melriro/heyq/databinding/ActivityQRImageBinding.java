/*
 * Gives typed access to the views of the activity_q_r_image layout under a ConstraintLayout root.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up five ids in turn
 * and builds the instance only if all of them resolve; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ActivityQRImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.filterButton, which is written in camel case unlike the other ids, so the
   * lookup depends on that exact name.
   */
  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final ImageView productQRImage;

  @NonNull
  public final LinearLayout storeLayout;

  /**
   * Typed as RelativeLayout; bind assigns the store_linear_layout lookup to this type, so a view
   * of another class under that id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout storeLinearLayout;

  @NonNull
  public final TextView titleStore;

  private ActivityQRImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton filterButton, @NonNull ImageView productQRImage,
      @NonNull LinearLayout storeLayout, @NonNull RelativeLayout storeLinearLayout,
      @NonNull TextView titleStore) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.productQRImage = productQRImage;
    this.storeLayout = storeLayout;
    this.storeLinearLayout = storeLinearLayout;
    this.titleStore = titleStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; when attachToParent is true, the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_q_r_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filterButton;
      ImageButton filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.product_QR_image;
      ImageView productQRImage = rootView.findViewById(id);
      if (productQRImage == null) {
        break missingId;
      }

      id = R.id.store_layout;
      LinearLayout storeLayout = rootView.findViewById(id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_linear_layout;
      RelativeLayout storeLinearLayout = rootView.findViewById(id);
      if (storeLinearLayout == null) {
        break missingId;
      }

      id = R.id.title_store;
      TextView titleStore = rootView.findViewById(id);
      if (titleStore == null) {
        break missingId;
      }

      // All five views are non-null here; the ConstraintLayout cast comes last, so a root of
      // another type fails only after the lookups succeed.
      return new ActivityQRImageBinding((ConstraintLayout) rootView, filterButton, productQRImage,
          storeLayout, storeLinearLayout, titleStore);
    }
    // The message names the id held at the break, which is the first of the five, in check order,
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
