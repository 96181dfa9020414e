/*
 * Wraps one inflated bottom-sheet layout and keeps direct references to its proceed button, its
 * list and its shimmer placeholder. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind on a view they already hold. bind looks up each child by id in a
 * fixed order and builds the instance only when every lookup succeeds. Otherwise it throws an
 * exception naming the first id it could not find. All references are final, so a binding always
 * points at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetSubscriptionStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MainButtonView proceedButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerView shimmerView;

    private BottomSheetSubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
            @NonNull ShimmerView shimmerView) {
        this.rootView = rootView;
        this.proceedButton = proceedButton;
        this.recyclerView = recyclerView;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root; attaching is done
        // separately below, so bind receives the same root in both cases.
        View root = inflater.inflate(LayoutIds.bottom_sheet_subscription_status, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSubscriptionStatusBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.proceedButton;
            MainButtonView proceedButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.shimmerView;
            ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after all
            // three children were found.
            return new BottomSheetSubscriptionStatusBinding((ConstraintLayout) rootView,
                    proceedButton, recyclerView, shimmerView);
        }
        // id still holds the value set just before the failed lookup. For example, if the button
        // is found but the list is not, this resolves ViewIds.recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
