/*
 * Binds the referre_person layout, a LinearLayout root holding two TextViews and an ImageView.
 * Inflation always ends in bind, which looks the three children up by id in order. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id not found.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class ReferrePersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referralName;

  @NonNull
  public final ImageView referralProfileImage;

  @NonNull
  public final TextView referredDate;

  /**
   * Private, so bind, which has already checked each view, is the only way to build one.
   */
  private ReferrePersonBinding(@NonNull LinearLayout rootView, @NonNull TextView referralName,
      @NonNull ImageView referralProfileImage, @NonNull TextView referredDate) {
    this.rootView = rootView;
    this.referralName = referralName;
    this.referralProfileImage = referralProfileImage;
    this.referredDate = referredDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the explicit addView does, and
    // a null parent then fails at that call.
    View root = inflater.inflate(R.layout.referre_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrePersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, an absent referred_date is reported even though the two earlier lookups
    // succeeded.
    missingId: {
      id = R.id.referral_name;
      TextView referralName = rootView.findViewById(id);
      if (referralName == null) {
        break missingId;
      }

      id = R.id.referral_profile_image;
      ImageView referralProfileImage = rootView.findViewById(id);
      if (referralProfileImage == null) {
        break missingId;
      }

      id = R.id.referred_date;
      TextView referredDate = rootView.findViewById(id);
      if (referredDate == null) {
        break missingId;
      }

      return new ReferrePersonBinding((LinearLayout) rootView, referralName, referralProfileImage,
          referredDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
