/*
 * Holds typed references to the seven required views of the heyq_dicount_types_alert layout, whose
 * root is a CardView. inflate builds the layout and passes its root to bind, or bind can be called
 * on a root inflated elsewhere. bind resolves the views in declaration order and throws at the
 * first id that has no match, so the exception names a single missing view even if several are
 * absent.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class HeyqDicountTypesAlertBinding implements ViewBinding {
  /**
   * A CardView rather than a plain layout; getRoot returns it with that type, so callers can use
   * CardView methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton amountRb;

  @NonNull
  public final RadioButton cokeRb;

  @NonNull
  public final TextView pick;

  @NonNull
  public final TextView sortBy;

  @NonNull
  public final RadioGroup statusListRg;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final RadioButton waterRb;

  private HeyqDicountTypesAlertBinding(@NonNull CardView rootView, @NonNull RadioButton amountRb,
      @NonNull RadioButton cokeRb, @NonNull TextView pick, @NonNull TextView sortBy,
      @NonNull RadioGroup statusListRg, @NonNull TextView textLine, @NonNull RadioButton waterRb) {
    this.rootView = rootView;
    this.amountRb = amountRb;
    this.cokeRb = cokeRb;
    this.pick = pick;
    this.sortBy = sortBy;
    this.statusListRg = statusListRg;
    this.textLine = textLine;
    this.waterRb = waterRb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeyqDicountTypesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeyqDicountTypesAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.heyq_dicount_types_alert, parent, false);
    // parent must be non-null here; attachToRoot was false above, so root is the CardView, not
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeyqDicountTypesAlertBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each RadioButton is found by its own id anywhere under rootView, independently of the
    // status_list_rg lookup.
    missingId: {
      id = R.id.amount_rb;
      RadioButton amountRb = rootView.findViewById(id);
      if (amountRb == null) {
        break missingId;
      }

      id = R.id.coke_rb;
      RadioButton cokeRb = rootView.findViewById(id);
      if (cokeRb == null) {
        break missingId;
      }

      id = R.id.pick;
      TextView pick = rootView.findViewById(id);
      if (pick == null) {
        break missingId;
      }

      id = R.id.sort_by;
      TextView sortBy = rootView.findViewById(id);
      if (sortBy == null) {
        break missingId;
      }

      // If amount_rb through sort_by are present but status_list_rg is not, id holds
      // R.id.status_list_rg at the break and that name appears in the message.
      id = R.id.status_list_rg;
      RadioGroup statusListRg = rootView.findViewById(id);
      if (statusListRg == null) {
        break missingId;
      }

      id = R.id.textLine;
      TextView textLine = rootView.findViewById(id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.water_rb;
      RadioButton waterRb = rootView.findViewById(id);
      if (waterRb == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CardView.
      return new HeyqDicountTypesAlertBinding((CardView) rootView, amountRb, cokeRb, pick, sortBy,
          statusListRg, textLine, waterRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
