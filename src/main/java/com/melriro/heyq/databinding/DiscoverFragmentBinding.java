/*
 * Binds the views of the discover_fragment layout: an IndicatorView, a search bar, a list, and two
 * text views. bind looks up five child ids in order, takes navStore from the root itself, and
 * throws a NullPointerException naming the first missing id. getRoot and navStore both return the
 * view passed to bind.
 */
package com.melriro.heyq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melriro.heyq.R;
import com.melriro.heyq.customViews.IndicatorView;

public final class DiscoverFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final TextView line;

    @NonNull
    public final ListView listViewDiscover;

    /**
     * This is the same object as rootView. It is taken from the root, not looked up by id.
     */
    @NonNull
    public final ConstraintLayout navStore;

    @NonNull
    public final SearchView searchbarStore;

    @NonNull
    public final TextView storesNoDataTitle;

    private DiscoverFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull IndicatorView indicatorView,
            @NonNull TextView line, @NonNull ListView listViewDiscover, @NonNull ConstraintLayout navStore,
            @NonNull SearchView searchbarStore, @NonNull TextView storesNoDataTitle) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.line = line;
        this.listViewDiscover = listViewDiscover;
        this.navStore = navStore;
        this.searchbarStore = searchbarStore;
        this.storesNoDataTitle = storesNoDataTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is this layout's own root. parent is used only to
        // build the root's layout parameters.
        View root = inflater.inflate(R.layout.discover_fragment, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The lookup is cast to IndicatorView. A view with this id of any other class throws
            // ClassCastException here.
            id = R.id.indicator_view;
            IndicatorView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.listViewDiscover;
            ListView listViewDiscover = rootView.findViewById(id);
            if (listViewDiscover == null) {
                break missingId;
            }

            // The root is cast before searchbar_store is checked. A root of another type therefore
            // fails with ClassCastException even if later views are missing.
            ConstraintLayout navStore = (ConstraintLayout) rootView;

            id = R.id.searchbar_store;
            SearchView searchbarStore = rootView.findViewById(id);
            if (searchbarStore == null) {
                break missingId;
            }

            id = R.id.stores_no_data_title;
            TextView storesNoDataTitle = rootView.findViewById(id);
            if (storesNoDataTitle == null) {
                break missingId;
            }

            return new DiscoverFragmentBinding((ConstraintLayout) rootView, indicatorView, line, listViewDiscover,
                    navStore, searchbarStore, storesNoDataTitle);
        }
        // The message carries the full name of the first id that was not found, for example one
        // ending in id/searchbar_store.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
