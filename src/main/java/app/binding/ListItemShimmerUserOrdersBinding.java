/*
 * Binds a layout whose root is itself a ShimmerView, with no child views referenced. inflate
 * builds the tree from LayoutIds.list_item_shimmer_user_orders, attaches it when asked, and passes
 * it to bind. bind only checks the root for null and casts it, then keeps it as the single field
 * that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ListItemShimmerUserOrdersBinding implements ViewBinding {
    @NonNull
    private final ShimmerView rootView;

    private ListItemShimmerUserOrdersBinding(@NonNull ShimmerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemShimmerUserOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // The placeholder is inflated without a parent, so its size comes only from its own layout
        // file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemShimmerUserOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.list_item_shimmer_user_orders, parent, false);
        // attachToParent true requires a non-null parent; the root is added before it is wrapped.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemShimmerUserOrdersBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView here, and casting null would succeed, so without this
        // check a binding could hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than ShimmerView throws ClassCastException here.
        return new ListItemShimmerUserOrdersBinding((ShimmerView) rootView);
    }
}
