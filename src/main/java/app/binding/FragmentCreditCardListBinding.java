/*
 * Holds references to the credit card list screen's add button, empty-state view, progress wheel,
 * list and toolbar after its layout is inflated or bound. Both inflate overloads delegate to bind.
 * bind resolves the five children in field-name order and either returns a fully populated binding
 * or throws for the first id it could not find. Every child is required, so a layout variant
 * lacking any one of them cannot be bound. getRoot returns the ConstraintLayout that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreditCardListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MainButtonView addButton;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final ProgressWheel progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSimpleToolbar toolbar;

    private FragmentCreditCardListBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainButtonView addButton, @NonNull EmptyStateView emptyState,
            @NonNull ProgressWheel progress, @NonNull RecyclerView recyclerView,
            @NonNull CustomSimpleToolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.emptyState = emptyState;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form yields a detached root with no parent-derived layout params,
        // suited to a fragment or dialog that attaches the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root, so bind can
        // treat it as the ConstraintLayout rather than as the parent.
        View root = inflater.inflate(LayoutIds.fragment_credit_card_list, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation succeeds, and before any child is checked. A
            // bind failure after this point leaves the root already added to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardListBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.add_button;
            // Each lookup casts its result. A view with the right id but a different class raises
            // ClassCastException rather than the missing-view error below.
            MainButtonView addButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.empty_state;
            EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = ViewIds.progress;
            ProgressWheel progress = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CustomSimpleToolbar toolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This point is reached only after all five lookups returned non-null views, so every
            // public field of the result is set.
            return new FragmentCreditCardListBinding((ConstraintLayout) rootView, addButton,
                    emptyState, progress, recyclerView, toolbar);
        }
        // If add_button and empty_state are found but progress is not, id equals ViewIds.progress
        // here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
