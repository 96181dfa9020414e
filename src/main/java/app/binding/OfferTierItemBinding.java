/*
 * Binds the offer-tier bottom-sheet item layout, whose root is a NestedScrollView, to typed fields
 * for its title, divider, offer container, offer list and bottom spacer. The inflate overloads
 * create the tree and pass its root to bind. bind looks each required child up by id and either
 * returns an immutable holder or throws naming the first missing id. The root is exposed twice,
 * through getRoot and through offerTierNestedScrollView, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class OfferTierItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout offerContainerLinearLayout;

  @NonNull
  public final RecyclerView offerItemRecyclerView;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final NestedScrollView offerTierNestedScrollView;

  @NonNull
  public final TextView offerTierTitleBottomSheet;

  private OfferTierItemBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSpaceView, @NonNull View divider,
      @NonNull LinearLayout offerContainerLinearLayout,
      @NonNull RecyclerView offerItemRecyclerView,
      @NonNull NestedScrollView offerTierNestedScrollView,
      @NonNull TextView offerTierTitleBottomSheet) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.divider = divider;
    this.offerContainerLinearLayout = offerContainerLinearLayout;
    this.offerItemRecyclerView = offerItemRecyclerView;
    this.offerTierNestedScrollView = offerTierNestedScrollView;
    this.offerTierTitleBottomSheet = offerTierTitleBottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferTierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferTierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_offer_tier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferTierItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, so when several views are absent the error
      // names the bottom spacer before the divider, and so on down the list.
      id = ViewIds.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.offer_container_linear_layout;
      LinearLayout offerContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerContainerLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.offer_item_recycler_view;
      RecyclerView offerItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offerItemRecyclerView == null) {
        break missingId;
      }

      // This cast runs only after the first four lookups succeed. If the root is not a
      // NestedScrollView it fails with ClassCastException instead of the missing-view message, and
      // the same cast is repeated for rootView at construction.
      NestedScrollView offerTierNestedScrollView = (NestedScrollView) rootView;

      id = ViewIds.offer_tier_title_bottom_sheet;
      TextView offerTierTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (offerTierTitleBottomSheet == null) {
        break missingId;
      }

      return new OfferTierItemBinding((NestedScrollView) rootView, bottomSpaceView, divider,
          offerContainerLinearLayout, offerItemRecyclerView, offerTierNestedScrollView,
          offerTierTitleBottomSheet);
    }
    // Resources.getResourceName turns the failing numeric id into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
