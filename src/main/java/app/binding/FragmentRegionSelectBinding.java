/*
 * Binds the region picker layout, exposing its close image, its list, its title text, its custom
 * search view and a shadow view. inflate creates the tree from LayoutIds.fragment_region_select,
 * optionally attaches it to a parent, and passes it to bind. bind checks the five children in a
 * fixed order and keeps them in final public fields. The shadow is held as a plain View, so only
 * its presence is checked, not its class. A missing child ends binding with an exception naming
 * that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRegionSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView regionSelectButtonClose;

    @NonNull
    public final RecyclerView regionSelectRecyclerview;

    @NonNull
    public final TextView regionSelectTextviewTitle;

    @NonNull
    public final CustomSearchView regionSelectViewSearch;

    @NonNull
    public final View regionSelectViewShadow;

    private FragmentRegionSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView regionSelectButtonClose,
            @NonNull RecyclerView regionSelectRecyclerview,
            @NonNull TextView regionSelectTextviewTitle,
            @NonNull CustomSearchView regionSelectViewSearch, @NonNull View regionSelectViewShadow) {
        this.rootView = rootView;
        this.regionSelectButtonClose = regionSelectButtonClose;
        this.regionSelectRecyclerview = regionSelectRecyclerview;
        this.regionSelectTextviewTitle = regionSelectTextviewTitle;
        this.regionSelectViewSearch = regionSelectViewSearch;
        this.regionSelectViewShadow = regionSelectViewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout params are built for it; the false
        // flag keeps inflate from adding the root.
        View root = inflater.inflate(LayoutIds.fragment_region_select, parent, false);
        if (attachToParent) {
            // Attaching with a null parent throws NullPointerException, so attachToParent true
            // needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegionSelectBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.region_select_button_close;
            // The close control is typed as ImageView here, so any ImageView subclass with this id
            // passes the cast.
            ImageView regionSelectButtonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (regionSelectButtonClose == null) {
                break missingId;
            }

            id = ViewIds.region_select_recyclerview;
            RecyclerView regionSelectRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (regionSelectRecyclerview == null) {
                break missingId;
            }

            id = ViewIds.region_select_textview_title;
            TextView regionSelectTextviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (regionSelectTextviewTitle == null) {
                break missingId;
            }

            id = ViewIds.region_select_view_search;
            // The search field must be a CustomSearchView or one of its subclasses; a stock search
            // widget under this id fails the cast.
            CustomSearchView regionSelectViewSearch = (CustomSearchView) ViewBindings.findChildViewById(rootView, id);
            if (regionSelectViewSearch == null) {
                break missingId;
            }

            id = ViewIds.region_select_view_shadow;
            // No cast is applied, so a view of any class with this id satisfies the lookup; only
            // its absence stops binding.
            View regionSelectViewShadow = ViewBindings.findChildViewById(rootView, id);
            if (regionSelectViewShadow == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must also be a
            // ConstraintLayout, or this cast throws.
            return new FragmentRegionSelectBinding((ConstraintLayout) rootView,
                    regionSelectButtonClose, regionSelectRecyclerview, regionSelectTextviewTitle,
                    regionSelectViewSearch, regionSelectViewShadow);
        }
        // The message carries the full resource name of the first unresolved id, e.g. the one for
        // region_select_view_search when only the last two lookups would fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
