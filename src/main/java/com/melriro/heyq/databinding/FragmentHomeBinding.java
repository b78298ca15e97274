/*
 * Binds the views of the fragment_home layout into final fields, including an IndicatorView and a
 * GifImageView from the pl.droidsonroids.gif library. bind looks up eleven child ids in order and
 * builds the instance only if all are found. Otherwise it throws a NullPointerException naming the
 * first missing id. Both inflate overloads inflate the layout, optionally add it to a parent, then
 * call bind, and getRoot returns the root passed to bind.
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
import com.melriro.heyq.customViews.IndicatorView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desText;

    @NonNull
    public final TextView desTextTwo;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final LinearLayout newuserLayout;

    @NonNull
    public final ImageView productImage;

    /**
     * The declared type is GifImageView, so the view with id scanGifView must be that class or a
     * subclass. Otherwise bind throws ClassCastException.
     */
    @NonNull
    public final GifImageView scanGifView;

    @NonNull
    public final TextView tapToScanText;

    @NonNull
    public final TextView validationBtn;

    @NonNull
    public final RelativeLayout validationLayout;

    @NonNull
    public final TextView validationTwo;

    /**
     * Arguments are positional, and several share TextView or LinearLayout types. Their order must
     * match the field order, or views would be wired to the wrong fields without a compile error.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desText,
            @NonNull TextView desTextTwo, @NonNull LinearLayout imageLayout, @NonNull IndicatorView indicatorView,
            @NonNull LinearLayout newuserLayout, @NonNull ImageView productImage, @NonNull GifImageView scanGifView,
            @NonNull TextView tapToScanText, @NonNull TextView validationBtn,
            @NonNull RelativeLayout validationLayout, @NonNull TextView validationTwo) {
        this.rootView = rootView;
        this.desText = desText;
        this.desTextTwo = desTextTwo;
        this.imageLayout = imageLayout;
        this.indicatorView = indicatorView;
        this.newuserLayout = newuserLayout;
        this.productImage = productImage;
        this.scanGifView = scanGifView;
        this.tapToScanText = tapToScanText;
        this.validationBtn = validationBtn;
        this.validationLayout = validationLayout;
        this.validationTwo = validationTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are dropped by LayoutInflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so root is the inflated layout itself, sized
        // for parent when one is given.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // An attached result needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id still set to that view's id. Only when
        // all eleven lookups succeed is the return inside reached.
        missingId: {
            id = R.id.desText;
            TextView desText = rootView.findViewById(id);
            if (desText == null) {
                break missingId;
            }

            id = R.id.desTextTwo;
            TextView desTextTwo = rootView.findViewById(id);
            if (desTextTwo == null) {
                break missingId;
            }

            id = R.id.image_layout;
            LinearLayout imageLayout = rootView.findViewById(id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            // IndicatorView is cast from the lookup like every other field. A view with this id of
            // another class raises ClassCastException, not the missing-view error.
            IndicatorView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.newuser_layout;
            LinearLayout newuserLayout = rootView.findViewById(id);
            if (newuserLayout == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.scanGifView;
            GifImageView scanGifView = rootView.findViewById(id);
            if (scanGifView == null) {
                break missingId;
            }

            id = R.id.tapToScanText;
            TextView tapToScanText = rootView.findViewById(id);
            if (tapToScanText == null) {
                break missingId;
            }

            id = R.id.validation_btn;
            TextView validationBtn = rootView.findViewById(id);
            if (validationBtn == null) {
                break missingId;
            }

            id = R.id.validation_layout;
            RelativeLayout validationLayout = rootView.findViewById(id);
            if (validationLayout == null) {
                break missingId;
            }

            // The id validation_Two mixes cases. R.id names are case-sensitive and must match the
            // layout exactly.
            id = R.id.validation_Two;
            TextView validationTwo = rootView.findViewById(id);
            if (validationTwo == null) {
                break missingId;
            }

            // The root is cast here, after every lookup has passed. A root that is not a
            // ConstraintLayout throws ClassCastException only when no child is missing.
            return new FragmentHomeBinding((ConstraintLayout) rootView, desText, desTextTwo, imageLayout,
                    indicatorView, newuserLayout, productImage, scanGifView, tapToScanText, validationBtn,
                    validationLayout, validationTwo);
        }
        // getResourceName gives the full package:type/entry name of the failed id. For example, a
        // missing newuser_layout yields a message ending in id/newuser_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
