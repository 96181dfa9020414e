/*
 * Binds the view_groceries_quick_add_start layout to seven typed fields: an add-button text, minus
 * and plus icons, a quantity text, start and end container views, and the root itself as
 * groceriesProductsParent. inflate produces the layout root and passes it to bind. bind looks up
 * six children by id and casts the root for the seventh field. The first absent id ends the
 * lookups and is reported in a NullPointerException; otherwise the constructor receives every
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewGroceriesQuickAddStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView groceriesAddBtnTextView;

    /**
     * Typed as a plain View, so a view of any type with this id satisfies the lookup; the same
     * holds for groceriesStartViewContainer.
     */
    @NonNull
    public final View groceriesEndViewContainer;

    @NonNull
    public final ImageView groceriesMinusIconView;

    @NonNull
    public final ImageView groceriesPlusIconView;

    @NonNull
    public final TextView groceriesProductQuantity;

    /**
     * Always the same object as rootView, because bind takes it from the root instead of searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout groceriesProductsParent;

    @NonNull
    public final View groceriesStartViewContainer;

    private ViewGroceriesQuickAddStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView groceriesAddBtnTextView,
            @NonNull View groceriesEndViewContainer, @NonNull ImageView groceriesMinusIconView,
            @NonNull ImageView groceriesPlusIconView, @NonNull TextView groceriesProductQuantity,
            @NonNull ConstraintLayout groceriesProductsParent,
            @NonNull View groceriesStartViewContainer) {
        this.rootView = rootView;
        this.groceriesAddBtnTextView = groceriesAddBtnTextView;
        this.groceriesEndViewContainer = groceriesEndViewContainer;
        this.groceriesMinusIconView = groceriesMinusIconView;
        this.groceriesPlusIconView = groceriesPlusIconView;
        this.groceriesProductQuantity = groceriesProductQuantity;
        this.groceriesProductsParent = groceriesProductsParent;
        this.groceriesStartViewContainer = groceriesStartViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGroceriesQuickAddStartBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created detached, with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGroceriesQuickAddStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_groceries_quick_add_start, parent, false);
        // attachToParent requires a non-null parent. Adding after inflation keeps root pointing at
        // the layout's own root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGroceriesQuickAddStartBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = ViewIds.groceriesAddBtnTextView;
            // findChildViewById searches only the descendants of rootView, never the root itself.
            TextView groceriesAddBtnTextView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesAddBtnTextView == null) {
                break missingId;
            }

            id = ViewIds.groceriesEndViewContainer;
            View groceriesEndViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (groceriesEndViewContainer == null) {
                break missingId;
            }

            id = ViewIds.groceriesMinusIconView;
            ImageView groceriesMinusIconView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesMinusIconView == null) {
                break missingId;
            }

            id = ViewIds.groceriesPlusIconView;
            ImageView groceriesPlusIconView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesPlusIconView == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductQuantity;
            TextView groceriesProductQuantity = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductQuantity == null) {
                break missingId;
            }

            // The root is cast in the middle of the lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException here, before groceriesStartViewContainer is
            // checked, instead of producing a missing-id error.
            ConstraintLayout groceriesProductsParent = (ConstraintLayout) rootView;

            id = ViewIds.groceriesStartViewContainer;
            View groceriesStartViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (groceriesStartViewContainer == null) {
                break missingId;
            }

            // This repeats the earlier cast on the same object, so it cannot fail once that cast
            // has passed.
            return new ViewGroceriesQuickAddStartBinding((ConstraintLayout) rootView,
                    groceriesAddBtnTextView, groceriesEndViewContainer, groceriesMinusIconView,
                    groceriesPlusIconView, groceriesProductQuantity, groceriesProductsParent,
                    groceriesStartViewContainer);
        }
        // For example, if the add text, end container and minus icon are found but
        // groceriesPlusIconView is not, id holds groceriesPlusIconView and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
