/*
 * Binds the rating_review_alert_dialog layout: a CardView root holding an ImageButton, six
 * TextViews, an EditText, an AppCompatRatingBar and a Button. The inflate overloads build the tree
 * and pass it to bind. bind finds the nine children by id in order and builds the binding only if
 * all are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class RatingReviewAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView desTextLine;

  @NonNull
  public final TextView desTextLine2;

  @NonNull
  public final TextView desTextTwo;

  @NonNull
  public final EditText reviewText;

  /**
   * Held as AppCompatRatingBar, so callers get RatingBar methods such as getRating without a cast.
   */
  @NonNull
  public final AppCompatRatingBar simpleRatingBar;

  @NonNull
  public final Button submitButton;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private RatingReviewAlertDialogBinding(@NonNull CardView rootView,
      @NonNull ImageButton closeButton, @NonNull TextView countText, @NonNull TextView desText,
      @NonNull TextView desTextLine, @NonNull TextView desTextLine2, @NonNull TextView desTextTwo,
      @NonNull EditText reviewText, @NonNull AppCompatRatingBar simpleRatingBar,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countText = countText;
    this.desText = desText;
    this.desTextLine = desTextLine;
    this.desTextLine2 = desTextLine2;
    this.desTextTwo = desTextTwo;
    this.reviewText = reviewText;
    this.simpleRatingBar = simpleRatingBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind always receives the inflated root;
    // with attachToRoot true the inflater would return the parent instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_review_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if close_button, count_text and desText are found but desTextLine is not, the
    // fourth lookup breaks out with id set to desTextLine and that name is reported; desTextLine2
    // and the later ids are never searched.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.desTextLine;
      TextView desTextLine = rootView.findViewById(id);
      if (desTextLine == null) {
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

      id = R.id.review_text;
      EditText reviewText = rootView.findViewById(id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      AppCompatRatingBar simpleRatingBar = rootView.findViewById(id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only once all nine views are found; the root must be a CardView or the cast
      // throws.
      return new RatingReviewAlertDialogBinding((CardView) rootView, closeButton, countText,
          desText, desTextLine, desTextLine2, desTextTwo, reviewText, simpleRatingBar,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
