/*
 * Binds the address bottom-sheet content: a ConstraintLayout holding an add-address button, an
 * empty-state view and a RecyclerView. Both inflate overloads feed the new tree to bind. bind
 * finds the three children in that order and builds the binding, or throws naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class HomeBottomSheetAddressBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MainButtonView addAddressButton;

	/**
	 * An empty-state view kept beside the list; the binding only holds it and decides nothing
	 * about when it shows.
	 */
	@NonNull
	public final EmptyStateView addressListContainerNoResults;

	@NonNull
	public final RecyclerView recyclerView;

	private HomeBottomSheetAddressBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull MainButtonView addAddressButton,
			@NonNull EmptyStateView addressListContainerNoResults,
			@NonNull RecyclerView recyclerView
	) {
		this.rootView = rootView;
		this.addAddressButton = addAddressButton;
		this.addressListContainerNoResults = addressListContainerNoResults;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HomeBottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: the caller attaches the returned root where needed.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HomeBottomSheetAddressBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent
	) {
		// Passing parent with false gives the root parent-appropriate layout params without adding
		// it. The manual addView below needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(LayoutIds.layout_home_bottom_sheet_address, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HomeBottomSheetAddressBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// Statements after a break are skipped, so id keeps the ID that failed. For example, a
		// missing recycler_view leaves id equal to that ID after the two earlier lookups succeed.
		missingId:
		{
			id = ViewIds.add_address_button;
			MainButtonView addAddressButton = ViewBindings.findChildViewById(rootView, id);
			if (addAddressButton == null) {
				break missingId;
			}

			id = ViewIds.address_list_container_no_results;
			EmptyStateView addressListContainerNoResults = ViewBindings.findChildViewById(rootView, id);
			if (addressListContainerNoResults == null) {
				break missingId;
			}

			id = ViewIds.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The cast fails with ClassCastException if the root is not a ConstraintLayout.
			return new HomeBottomSheetAddressBinding(
					(ConstraintLayout) rootView,
					addAddressButton,
					addressListContainerNoResults,
					recyclerView
			);
		}
		// getResourceName resolves the numeric ID to its resource name for the error text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
