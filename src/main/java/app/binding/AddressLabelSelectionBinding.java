/*
 * Wraps the address label selector layout so callers get typed access to its title and its five
 * label items, each already bound through SelectAddressLabelItemBinding. The inflate overloads
 * create the layout's LinearLayout root and hand it to bind. bind looks up the six children by id
 * in a fixed order and builds the binding only if every one is present. If one is missing, it
 * stops at the first gap and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the address label selector: a title plus five label items. Each item is exposed as a
 * nested SelectAddressLabelItemBinding rather than a raw view.
 */
public final class AddressLabelSelectionBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five item fields holds the result of SelectAddressLabelItemBinding.bind on the
   * child found under its id, not the raw child view.
   */
  @NonNull
  public final SelectAddressLabelItemBinding addressLabelFriend;

  @NonNull
  public final SelectAddressLabelItemBinding addressLabelHome;

  @NonNull
  public final SelectAddressLabelItemBinding addressLabelOther;

  /**
   * The title is the only one of the six children kept as a plain view instead of a nested
   * binding.
   */
  @NonNull
  public final TextView addressLabelTitle;

  @NonNull
  public final SelectAddressLabelItemBinding addressLabelVeryFriendlyPlace;

  @NonNull
  public final SelectAddressLabelItemBinding addressLabelWork;

  /**
   * Private, so instances are built only by bind, after all six lookups have returned non-null.
   */
  private AddressLabelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull SelectAddressLabelItemBinding addressLabelFriend,
      @NonNull SelectAddressLabelItemBinding addressLabelHome,
      @NonNull SelectAddressLabelItemBinding addressLabelOther,
      @NonNull TextView addressLabelTitle,
      @NonNull SelectAddressLabelItemBinding addressLabelVeryFriendlyPlace,
      @NonNull SelectAddressLabelItemBinding addressLabelWork) {
    this.rootView = rootView;
    this.addressLabelFriend = addressLabelFriend;
    this.addressLabelHome = addressLabelHome;
    this.addressLabelOther = addressLabelOther;
    this.addressLabelTitle = addressLabelTitle;
    this.addressLabelVeryFriendlyPlace = addressLabelVeryFriendlyPlace;
    this.addressLabelWork = addressLabelWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent;
    // attaching is then done by hand. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.address_label_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelSelectionBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Lookups stop at the first missing view. For example, if both home and work items were
    // absent, the exception would name only address_label_home, because it is checked earlier.
    missingId: {
      id = ViewIds.address_label_friend;
      View addressLabelFriendView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelFriendView == null) {
        break missingId;
      }
      // Each item is wrapped right after its lookup, so any exception from
      // SelectAddressLabelItemBinding.bind surfaces before the later ids are checked.
      SelectAddressLabelItemBinding addressLabelFriend = SelectAddressLabelItemBinding.bind(addressLabelFriendView);

      id = ViewIds.address_label_home;
      View addressLabelHomeView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHomeView == null) {
        break missingId;
      }
      SelectAddressLabelItemBinding addressLabelHome = SelectAddressLabelItemBinding.bind(addressLabelHomeView);

      id = ViewIds.address_label_other;
      View addressLabelOtherView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelOtherView == null) {
        break missingId;
      }
      SelectAddressLabelItemBinding addressLabelOther = SelectAddressLabelItemBinding.bind(addressLabelOtherView);

      id = ViewIds.address_label_title;
      TextView addressLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTitle == null) {
        break missingId;
      }

      id = ViewIds.address_label_very_friendly_place;
      View addressLabelVeryFriendlyPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelVeryFriendlyPlaceView == null) {
        break missingId;
      }
      SelectAddressLabelItemBinding addressLabelVeryFriendlyPlace = SelectAddressLabelItemBinding.bind(addressLabelVeryFriendlyPlaceView);

      id = ViewIds.address_label_work;
      View addressLabelWorkView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelWorkView == null) {
        break missingId;
      }
      SelectAddressLabelItemBinding addressLabelWork = SelectAddressLabelItemBinding.bind(addressLabelWorkView);

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new AddressLabelSelectionBinding((LinearLayout) rootView, addressLabelFriend,
          addressLabelHome, addressLabelOther, addressLabelTitle, addressLabelVeryFriendlyPlace,
          addressLabelWork);
    }
    // Resources.getResourceName turns the failing integer id into its resource name, so the
    // message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
