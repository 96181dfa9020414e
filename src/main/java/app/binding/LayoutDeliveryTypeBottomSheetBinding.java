/*
 * Binds a bottom-sheet layout for choosing a delivery type: a FrameLayout root holding a list, a
 * title and a subtitle. Both inflate overloads create the tree from
 * LayoutIds.layout_delivery_type_bottom_sheet and route it through bind. bind resolves the list
 * first, then the subtitle, then the title. It throws for the first one not found, so a binding
 * never holds a null child. getRoot gives back the FrameLayout, which callers use as the sheet's
 * content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeliveryTypeBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView deliveryTypeRecyclerView;

    @NonNull
    public final TextView deliveryTypeSubtitle;

    @NonNull
    public final TextView deliveryTypeTitle;

    private LayoutDeliveryTypeBottomSheetBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView deliveryTypeRecyclerView,
            @NonNull TextView deliveryTypeSubtitle, @NonNull TextView deliveryTypeTitle) {
        this.rootView = rootView;
        this.deliveryTypeRecyclerView = deliveryTypeRecyclerView;
        this.deliveryTypeSubtitle = deliveryTypeSubtitle;
        this.deliveryTypeTitle = deliveryTypeTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeliveryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The sheet's root gets no parent-derived layout params here, so the host that shows it
        // sets the size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeliveryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the layout params; the false flag keeps the root
        // unattached until the check below.
        View root = inflater.inflate(LayoutIds.layout_delivery_type_bottom_sheet, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeliveryTypeBottomSheetBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.deliveryTypeRecyclerView;
            // The list is checked first, so a layout with none of the three ids reports the list's
            // id.
            RecyclerView deliveryTypeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.deliveryTypeSubtitle;
            TextView deliveryTypeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeSubtitle == null) {
                break missingId;
            }

            id = ViewIds.deliveryTypeTitle;
            TextView deliveryTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeTitle == null) {
                break missingId;
            }

            // Unlike most bindings here, the root must be a FrameLayout; another class fails this
            // cast with ClassCastException.
            return new LayoutDeliveryTypeBottomSheetBinding((FrameLayout) rootView,
                    deliveryTypeRecyclerView, deliveryTypeSubtitle, deliveryTypeTitle);
        }
        // id names the child whose lookup failed, e.g. ViewIds.deliveryTypeTitle when the list and
        // subtitle were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
