/*
 * Binds the views of the discover_custom_list layout so each widget in the row is a ready field.
 * inflate builds the layout and passes its root to bind. bind checks eleven child ids in turn and
 * throws a NullPointerException naming the first one not found. The root is stored twice, as
 * rootView for getRoot and as rootLayoutDislistrow, so the two always refer to the same
 * ConstraintLayout.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;

public final class DiscoverCustomListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrIcon;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final TextView beststore;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout discoverLayout;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ImageView productImage;

    /**
     * This is the same object as rootView. It is taken from the root directly instead of being
     * searched for by id.
     */
    @NonNull
    public final ConstraintLayout rootLayoutDislistrow;

    @NonNull
    public final ImageView storeTypeImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Instances come only from bind, which has already found and null-checked every argument.
     * rootView and rootLayoutDislistrow receive the same object.
     */
    private DiscoverCustomListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrIcon,
            @NonNull LinearLayout arrowLayout, @NonNull TextView beststore, @NonNull TextView description,
            @NonNull LinearLayout detailLayout, @NonNull LinearLayout discoverLayout, @NonNull TextView distance,
            @NonNull ImageView productImage, @NonNull ConstraintLayout rootLayoutDislistrow,
            @NonNull ImageView storeTypeImage, @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.arrIcon = arrIcon;
        this.arrowLayout = arrowLayout;
        this.beststore = beststore;
        this.description = description;
        this.detailLayout = detailLayout;
        this.discoverLayout = discoverLayout;
        this.distance = distance;
        this.productImage = productImage;
        this.rootLayoutDislistrow = rootLayoutDislistrow;
        this.storeTypeImage = storeTypeImage;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverCustomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverCustomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so root is the inflated row itself. parent is still
        // used so the row's layout parameters fit that parent.
        View root = inflater.inflate(R.layout.discover_custom_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverCustomListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.arr_icon;
            ImageView arrIcon = rootView.findViewById(id);
            if (arrIcon == null) {
                break missingId;
            }

            id = R.id.arrow_layout;
            LinearLayout arrowLayout = rootView.findViewById(id);
            if (arrowLayout == null) {
                break missingId;
            }

            // The beststore id is all lower case with no separator. The R.id name must match it as
            // written.
            id = R.id.beststore;
            TextView beststore = rootView.findViewById(id);
            if (beststore == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = rootView.findViewById(id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.discover_layout;
            LinearLayout discoverLayout = rootView.findViewById(id);
            if (discoverLayout == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = rootView.findViewById(id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            // This cast sits in the middle of the lookup sequence. A root that is not a
            // ConstraintLayout throws ClassCastException before store_type_image, title and
            // title_layout are checked.
            ConstraintLayout rootLayoutDislistrow = (ConstraintLayout) rootView;

            id = R.id.store_type_image;
            ImageView storeTypeImage = rootView.findViewById(id);
            if (storeTypeImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // rootView appears as both the first and the tenth argument, so getRoot and
            // rootLayoutDislistrow return one object.
            return new DiscoverCustomListBinding((ConstraintLayout) rootView, arrIcon, arrowLayout, beststore,
                    description, detailLayout, discoverLayout, distance, productImage, rootLayoutDislistrow,
                    storeTypeImage, title, titleLayout);
        }
        // id still holds the id of the failed lookup. For example, if distance is missing, the
        // message ends in id/distance, and later views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
