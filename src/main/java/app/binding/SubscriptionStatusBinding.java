/*
 * Binds the subscription-status screen: a ConstraintLayout root with back and info buttons, a
 * proceed button, a list, a ShimmerView, a bottom anchor view and a stub for an overlay toolbar.
 * inflate builds the tree and passes its root to bind. bind resolves the seven children in a fixed
 * order and throws naming the first id not found. The stub is bound like any other view, so it
 * must still be in the tree when bind runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class SubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as a plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View bottomContainerAnchorView;

  @NonNull
  public final ImageButton infoButton;

  /**
   * Holds the ViewStub itself. Once inflated, a ViewStub removes itself from its parent, so this
   * field then refers to a detached view and the inflated toolbar is reached through the view that
   * ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub overlayToolbarViewStub;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  private SubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View bottomContainerAnchorView,
      @NonNull ImageButton infoButton, @NonNull ViewStub overlayToolbarViewStub,
      @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomContainerAnchorView = bottomContainerAnchorView;
    this.infoButton = infoButton;
    this.overlayToolbarViewStub = overlayToolbarViewStub;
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
  public static SubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; attachToParent true needs it non-null, since addView
    // is called on it.
    View root = inflater.inflate(LayoutIds.fragment_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The back button is checked first and the shimmer view last. A layout missing both
      // therefore reports the back button, because bind stops at the first gap.
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_anchor_view;
      View bottomContainerAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerAnchorView == null) {
        break missingId;
      }

      id = ViewIds.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ViewIds.overlayToolbarViewStub;
      ViewStub overlayToolbarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarViewStub == null) {
        break missingId;
      }

      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new SubscriptionStatusBinding((ConstraintLayout) rootView, backButton,
          bottomContainerAnchorView, infoButton, overlayToolbarViewStub, proceedButton, recyclerView,
          shimmerView);
    }
    // A failed bind never returns a partial binding; the resource name serves only the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
