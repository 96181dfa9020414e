/*
 * Binds the fragment_address_list layout. inflate builds the view tree and bind looks up six
 * required children under the ConstraintLayout root, keeping each in a public final field. Both
 * inflate overloads end in bind, so a binding exists only once every child has been found. The
 * first child that cannot be found stops binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class AddressListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView addressListButtonAdd;

  @NonNull
  public final EmptyStateView addressListContainerNoResults;

  @NonNull
  public final RecyclerView addressListRecyclerview;

  @NonNull
  public final NestedScrollView addressListScrollview;

  @NonNull
  public final TextView addressListTextviewTitle;

  @NonNull
  public final CustomSimpleToolbar addressListToolbar;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   */
  private AddressListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView addressListButtonAdd,
      @NonNull EmptyStateView addressListContainerNoResults,
      @NonNull RecyclerView addressListRecyclerview,
      @NonNull NestedScrollView addressListScrollview, @NonNull TextView addressListTextviewTitle,
      @NonNull CustomSimpleToolbar addressListToolbar) {
    this.rootView = rootView;
    this.addressListButtonAdd = addressListButtonAdd;
    this.addressListContainerNoResults = addressListContainerNoResults;
    this.addressListRecyclerview = addressListRecyclerview;
    this.addressListScrollview = addressListScrollview;
    this.addressListTextviewTitle = addressListTextviewTitle;
    this.addressListToolbar = addressListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so no layout parameters are made for it here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // needs rather than the parent, while parent still supplies layout parameters; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.address_list_button_add;
      // findChildViewById is generic, so the cast to MainButtonView happens at this assignment: a
      // view with this id but another type throws ClassCastException rather than the missing-view
      // error.
      MainButtonView addressListButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (addressListButtonAdd == null) {
        break missingId;
      }

      id = R.id.address_list_container_no_results;
      EmptyStateView addressListContainerNoResults = ViewBindings.findChildViewById(rootView, id);
      if (addressListContainerNoResults == null) {
        break missingId;
      }

      id = R.id.address_list_recyclerview;
      RecyclerView addressListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addressListRecyclerview == null) {
        break missingId;
      }

      id = R.id.address_list_scrollview;
      NestedScrollView addressListScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addressListScrollview == null) {
        break missingId;
      }

      id = R.id.address_list_textview_title;
      TextView addressListTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressListTextviewTitle == null) {
        break missingId;
      }

      id = R.id.address_list_toolbar;
      CustomSimpleToolbar addressListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressListToolbar == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AddressListFragmentBinding((ConstraintLayout) rootView, addressListButtonAdd,
          addressListContainerNoResults, addressListRecyclerview, addressListScrollview,
          addressListTextviewTitle, addressListToolbar);
    }
    // Reached only by a break, with id naming the first lookup that failed in the order above; for
    // example, a missing toolbar gives a message ending in id/address_list_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
