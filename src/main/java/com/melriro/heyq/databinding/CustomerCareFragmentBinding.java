/*
 * Looks up the views of the customer_care_fragment layout once and keeps them in final fields, so
 * callers reach each widget without searching again. Both inflate overloads inflate the layout and
 * hand its root to bind. bind checks 26 child ids in a fixed order and builds the instance only
 * when every view is found. A missing view ends the search at that point and is reported as a
 * NullPointerException naming the id. The fields never change after construction, and getRoot
 * returns the same root view that bind received.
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

public final class CustomerCareFragmentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below refers to a view inside the root, found by its id. None can be null,
     * because bind will not build the binding unless all of them are found.
     */
    @NonNull
    public final TextView appInfoDesc;

    @NonNull
    public final TextView appSupportTitle;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final TextView careDesc;

    @NonNull
    public final TextView careEmail;

    @NonNull
    public final LinearLayout careLayout;

    @NonNull
    public final TextView carePhonenum;

    @NonNull
    public final TextView careTitle;

    @NonNull
    public final LinearLayout careTwoLayout;

    @NonNull
    public final LinearLayout careValueLayout;

    @NonNull
    public final TextView contactsTitle;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final RelativeLayout facebookLayout;

    @NonNull
    public final ImageView fbIcon;

    @NonNull
    public final TextView fbTitle;

    @NonNull
    public final ImageView instaIcon;

    @NonNull
    public final RelativeLayout instaLayout;

    @NonNull
    public final TextView instaTitle;

    @NonNull
    public final ImageView linIcon;

    @NonNull
    public final RelativeLayout linLayout;

    @NonNull
    public final TextView linTitle;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView lineOne;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final ImageView productImageVal;

    @NonNull
    public final LinearLayout socialMediaLayout;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * Arguments are matched by position and many share a type, so swapping two TextView arguments
     * would still compile but wire the wrong views.
     */
    private CustomerCareFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appInfoDesc,
            @NonNull TextView appSupportTitle, @NonNull TextView appTitle, @NonNull TextView careDesc,
            @NonNull TextView careEmail, @NonNull LinearLayout careLayout, @NonNull TextView carePhonenum,
            @NonNull TextView careTitle, @NonNull LinearLayout careTwoLayout, @NonNull LinearLayout careValueLayout,
            @NonNull TextView contactsTitle, @NonNull LinearLayout detailLayout,
            @NonNull RelativeLayout facebookLayout, @NonNull ImageView fbIcon, @NonNull TextView fbTitle,
            @NonNull ImageView instaIcon, @NonNull RelativeLayout instaLayout, @NonNull TextView instaTitle,
            @NonNull ImageView linIcon, @NonNull RelativeLayout linLayout, @NonNull TextView linTitle,
            @NonNull TextView line, @NonNull TextView lineOne, @NonNull ImageView productImage,
            @NonNull ImageView productImageVal, @NonNull LinearLayout socialMediaLayout) {
        this.rootView = rootView;
        this.appInfoDesc = appInfoDesc;
        this.appSupportTitle = appSupportTitle;
        this.appTitle = appTitle;
        this.careDesc = careDesc;
        this.careEmail = careEmail;
        this.careLayout = careLayout;
        this.carePhonenum = carePhonenum;
        this.careTitle = careTitle;
        this.careTwoLayout = careTwoLayout;
        this.careValueLayout = careValueLayout;
        this.contactsTitle = contactsTitle;
        this.detailLayout = detailLayout;
        this.facebookLayout = facebookLayout;
        this.fbIcon = fbIcon;
        this.fbTitle = fbTitle;
        this.instaIcon = instaIcon;
        this.instaLayout = instaLayout;
        this.instaTitle = instaTitle;
        this.linIcon = linIcon;
        this.linLayout = linLayout;
        this.linTitle = linTitle;
        this.line = line;
        this.lineOne = lineOne;
        this.productImage = productImage;
        this.productImageVal = productImageVal;
        this.socialMediaLayout = socialMediaLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater drops the
     * root's XML layout parameters, so whoever adds the view later must supply them.
     */
    @NonNull
    public static CustomerCareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerCareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false, so it returns the layout root rather than the
        // parent. Passing parent still lets the root's layout parameters be built for that
        // parent's type.
        View root = inflater.inflate(R.layout.customer_care_fragment, parent, false);
        // Attachment happens here, after inflation. When attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child view throws while the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and its descendants, and the root itself can also match.
     * Every result is cast to its declared type, so a view with the right id but the wrong class
     * raises ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static CustomerCareFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, with id still
        // holding the id that failed. Only a full pass over all 26 lookups reaches the return
        // inside the block.
        missingId: {
            // id is set before every lookup so the error message names the view that was actually
            // missing. Leaving out one of these assignments would report the previous id instead.
            id = R.id.app_info_desc;
            TextView appInfoDesc = rootView.findViewById(id);
            if (appInfoDesc == null) {
                break missingId;
            }

            id = R.id.app_support_title;
            TextView appSupportTitle = rootView.findViewById(id);
            if (appSupportTitle == null) {
                break missingId;
            }

            id = R.id.app_title;
            TextView appTitle = rootView.findViewById(id);
            if (appTitle == null) {
                break missingId;
            }

            id = R.id.care_desc;
            TextView careDesc = rootView.findViewById(id);
            if (careDesc == null) {
                break missingId;
            }

            id = R.id.care_email;
            TextView careEmail = rootView.findViewById(id);
            if (careEmail == null) {
                break missingId;
            }

            id = R.id.care_layout;
            LinearLayout careLayout = rootView.findViewById(id);
            if (careLayout == null) {
                break missingId;
            }

            id = R.id.care_phonenum;
            TextView carePhonenum = rootView.findViewById(id);
            if (carePhonenum == null) {
                break missingId;
            }

            id = R.id.care_title;
            TextView careTitle = rootView.findViewById(id);
            if (careTitle == null) {
                break missingId;
            }

            id = R.id.care_two_layout;
            LinearLayout careTwoLayout = rootView.findViewById(id);
            if (careTwoLayout == null) {
                break missingId;
            }

            id = R.id.care_value_layout;
            LinearLayout careValueLayout = rootView.findViewById(id);
            if (careValueLayout == null) {
                break missingId;
            }

            id = R.id.contacts_title;
            TextView contactsTitle = rootView.findViewById(id);
            if (contactsTitle == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = rootView.findViewById(id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.facebook_layout;
            RelativeLayout facebookLayout = rootView.findViewById(id);
            if (facebookLayout == null) {
                break missingId;
            }

            id = R.id.fb_icon;
            ImageView fbIcon = rootView.findViewById(id);
            if (fbIcon == null) {
                break missingId;
            }

            id = R.id.fb_title;
            TextView fbTitle = rootView.findViewById(id);
            if (fbTitle == null) {
                break missingId;
            }

            id = R.id.insta_icon;
            ImageView instaIcon = rootView.findViewById(id);
            if (instaIcon == null) {
                break missingId;
            }

            id = R.id.insta_layout;
            RelativeLayout instaLayout = rootView.findViewById(id);
            if (instaLayout == null) {
                break missingId;
            }

            id = R.id.insta_title;
            TextView instaTitle = rootView.findViewById(id);
            if (instaTitle == null) {
                break missingId;
            }

            id = R.id.lin_icon;
            ImageView linIcon = rootView.findViewById(id);
            if (linIcon == null) {
                break missingId;
            }

            id = R.id.lin_layout;
            RelativeLayout linLayout = rootView.findViewById(id);
            if (linLayout == null) {
                break missingId;
            }

            id = R.id.lin_title;
            TextView linTitle = rootView.findViewById(id);
            if (linTitle == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_one;
            TextView lineOne = rootView.findViewById(id);
            if (lineOne == null) {
                break missingId;
            }

            // The camel-case ids productImage and productImageVal sit among snake-case ids. The
            // R.id names must match the layout exactly as written.
            id = R.id.productImage;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productImageVal;
            ImageView productImageVal = rootView.findViewById(id);
            if (productImageVal == null) {
                break missingId;
            }

            id = R.id.social_media_layout;
            LinearLayout socialMediaLayout = rootView.findViewById(id);
            if (socialMediaLayout == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root of another
            // class therefore throws ClassCastException only when no child view is missing.
            return new CustomerCareFragmentBinding((ConstraintLayout) rootView, appInfoDesc, appSupportTitle,
                    appTitle, careDesc, careEmail, careLayout, carePhonenum, careTitle, careTwoLayout, careValueLayout,
                    contactsTitle, detailLayout, facebookLayout, fbIcon, fbTitle, instaIcon, instaLayout, instaTitle,
                    linIcon, linLayout, linTitle, line, lineOne, productImage, productImageVal, socialMediaLayout);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, if
        // care_email is the first missing view, the message ends in id/care_email.
        String missingId = rootView.getResources().getResourceName(id);
        // Because lookups run in field order, this reports only the first missing id. If both
        // app_info_desc and app_title are absent, only app_info_desc is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
