/*
 * Holds a predictions list item's root and five required child views as fields. Both inflate
 * overloads end in bind, which looks the children up in a fixed order and throws on the first one
 * missing. mainView comes from a lookup, so it is a separate ConstraintLayout inside the root
 * rather than the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PredictionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIconView;

  @NonNull
  public final TextView addressSubTitleTextView;

  @NonNull
  public final TextView addressTitleTextView;

  /**
   * Found by lookup below the root, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final Space spaceView;

  /**
   * Private, so a binding exists only after bind found all five views.
   */
  private PredictionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIconView, @NonNull TextView addressSubTitleTextView,
      @NonNull TextView addressTitleTextView, @NonNull ConstraintLayout mainView,
      @NonNull Space spaceView) {
    this.rootView = rootView;
    this.addressIconView = addressIconView;
    this.addressSubTitleTextView = addressSubTitleTextView;
    this.addressTitleTextView = addressTitleTextView;
    this.mainView = mainView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not resolved against one; the caller must add
    // the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the item root; a non-null parent still gives
    // it layout params.
    View root = inflater.inflate(LayoutIds.list_item_predictions, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already hold this layout; lookups search only its descendants.
   */
  @NonNull
  public static PredictionItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed.
    missingId: {
      id = ViewIds.addressIconView;
      ImageView addressIconView = ViewBindings.findChildViewById(rootView, id);
      if (addressIconView == null) {
        break missingId;
      }

      id = ViewIds.addressSubTitleTextView;
      TextView addressSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSubTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.addressTitleTextView;
      TextView addressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws if the root is not a ConstraintLayout.
      return new PredictionItemBinding((ConstraintLayout) rootView, addressIconView,
          addressSubTitleTextView, addressTitleTextView, mainView, spaceView);
    }
    // For example, if addressTitleTextView is missing, the icon and subtitle lookups succeed,
    // mainView and spaceView are never searched, and the message names addressTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
