/*
 * Holds typed references to the views of the bottom_sheet_takeaway_offers layout, rooted at a
 * LinearLayout. Both inflate forms end in bind, which resolves the five children by id one after
 * another and builds the holder only when all five are present with the expected types. A missing
 * child stops the sequence at that point and is reported by resource name, so a holder never
 * carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/** View binding for the bottom_sheet_takeaway_offers layout. */
@SuppressWarnings("all")
public final class BottomSheetTakeawayOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView acceptButton;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final MainButtonView rejectButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetTakeawayOffersBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView acceptButton, @NonNull RecyclerView offersRecyclerView,
      @NonNull MainButtonView rejectButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.offersRecyclerView = offersRecyclerView;
    this.rejectButton = rejectButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTakeawayOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTakeawayOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The root is added by hand below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_sheet_takeaway_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTakeawayOffersBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the order acceptButton, offersRecyclerView, rejectButton, subtitleTextView,
    // titleTextView. If both buttons are missing, only acceptButton is named, since the first null
    // breaks out before the rest are tried.
    missingId: {
      id = ViewIds.acceptButton;
      MainButtonView acceptButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.offersRecyclerView;
      RecyclerView offersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rejectButton;
      MainButtonView rejectButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomSheetTakeawayOffersBinding((LinearLayout) rootView, acceptButton,
          offersRecyclerView, rejectButton, subtitleTextView, titleTextView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full resource name for the message. The error surfaces as a NullPointerException, not
    // as a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
