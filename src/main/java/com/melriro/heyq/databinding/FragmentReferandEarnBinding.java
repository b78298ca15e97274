/*
 * Keeps typed references to the thirteen required views of the fragment_referand_earn layout, with
 * a RelativeLayout as the root. Construction goes through bind, either directly on an existing
 * view tree or through inflate, which builds the layout first. bind resolves the children one at a
 * time in declaration order, so when several are absent the error reports only the first, for
 * example credit_points before share_invite_code_layout. After a successful bind the references
 * are final and the instance holds no other state.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class FragmentReferandEarnBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditPoints;

  @NonNull
  public final RelativeLayout earnValueLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView referFriendsText;

  @NonNull
  public final TextView refereeAmount;

  @NonNull
  public final TextView refereeTitle;

  @NonNull
  public final TextView referralCount;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final ProgressBar referralProgressBar;

  @NonNull
  public final TextView referralProgressText;

  @NonNull
  public final LinearLayout referredFriendsListLayout;

  @NonNull
  public final Button shareInviteCodeButton;

  @NonNull
  public final LinearLayout shareInviteCodeLayout;

  /**
   * Private, so the only way in is bind, which has already confirmed that no argument is null.
   */
  private FragmentReferandEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView creditPoints, @NonNull RelativeLayout earnValueLayout,
      @NonNull IndicatorView indicatorView, @NonNull TextView referFriendsText,
      @NonNull TextView refereeAmount, @NonNull TextView refereeTitle,
      @NonNull TextView referralCount, @NonNull ImageView referralImage,
      @NonNull ProgressBar referralProgressBar, @NonNull TextView referralProgressText,
      @NonNull LinearLayout referredFriendsListLayout, @NonNull Button shareInviteCodeButton,
      @NonNull LinearLayout shareInviteCodeLayout) {
    this.rootView = rootView;
    this.creditPoints = creditPoints;
    this.earnValueLayout = earnValueLayout;
    this.indicatorView = indicatorView;
    this.referFriendsText = referFriendsText;
    this.refereeAmount = refereeAmount;
    this.refereeTitle = refereeTitle;
    this.referralCount = referralCount;
    this.referralImage = referralImage;
    this.referralProgressBar = referralProgressBar;
    this.referralProgressText = referralProgressText;
    this.referredFriendsListLayout = referredFriendsListLayout;
    this.shareInviteCodeButton = shareInviteCodeButton;
    this.shareInviteCodeLayout = shareInviteCodeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no LayoutParams from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentReferandEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferandEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build LayoutParams suited to it, while attachment
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_referand_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferandEarnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every lookup searches the whole subtree under rootView, so children nested at any depth are
    // found as long as their id matches.
    missingId: {
      id = R.id.credit_points;
      TextView creditPoints = rootView.findViewById(id);
      if (creditPoints == null) {
        break missingId;
      }

      id = R.id.earn_value_layout;
      // findViewById returns the match typed as the declared local, so a view with this id but of
      // another class fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout earnValueLayout = rootView.findViewById(id);
      if (earnValueLayout == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.refer_friends_text;
      TextView referFriendsText = rootView.findViewById(id);
      if (referFriendsText == null) {
        break missingId;
      }

      id = R.id.referee_amount;
      TextView refereeAmount = rootView.findViewById(id);
      if (refereeAmount == null) {
        break missingId;
      }

      id = R.id.referee_title;
      TextView refereeTitle = rootView.findViewById(id);
      if (refereeTitle == null) {
        break missingId;
      }

      id = R.id.referral_count;
      TextView referralCount = rootView.findViewById(id);
      if (referralCount == null) {
        break missingId;
      }

      id = R.id.referral_image;
      ImageView referralImage = rootView.findViewById(id);
      if (referralImage == null) {
        break missingId;
      }

      id = R.id.referral_progress_bar;
      ProgressBar referralProgressBar = rootView.findViewById(id);
      if (referralProgressBar == null) {
        break missingId;
      }

      id = R.id.referral_progress_text;
      TextView referralProgressText = rootView.findViewById(id);
      if (referralProgressText == null) {
        break missingId;
      }

      id = R.id.referred_friends_list_layout;
      LinearLayout referredFriendsListLayout = rootView.findViewById(id);
      if (referredFriendsListLayout == null) {
        break missingId;
      }

      id = R.id.share_invite_code_button;
      Button shareInviteCodeButton = rootView.findViewById(id);
      if (shareInviteCodeButton == null) {
        break missingId;
      }

      id = R.id.share_invite_code_layout;
      LinearLayout shareInviteCodeLayout = rootView.findViewById(id);
      if (shareInviteCodeLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must itself be a RelativeLayout
      // for this cast to hold.
      return new FragmentReferandEarnBinding((RelativeLayout) rootView, creditPoints,
          earnValueLayout, indicatorView, referFriendsText, refereeAmount, refereeTitle,
          referralCount, referralImage, referralProgressBar, referralProgressText,
          referredFriendsListLayout, shareInviteCodeButton, shareInviteCodeLayout);
    }
    // Converts the numeric id of the first missing view into its full resource name so the message
    // is readable; the exception type is NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
