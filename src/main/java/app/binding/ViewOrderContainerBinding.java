/*
 * Binds the view_order_container layout, whose root is a ConstraintLayout, into a holder of eight
 * references. inflate creates the tree and passes its root to bind, which looks up seven children
 * by id in a fixed order and fills the eighth reference from the root itself. The holder is built
 * once all lookups succeed. As a result, getRoot and restaurantShotCutContainer return the same
 * object, and a failed lookup aborts with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

/** View binding for the view_order_container layout. */
@SuppressWarnings("all")
public final class ViewOrderContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkoutTitleTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final LinearLayout pillsContainer;

  @NonNull
  public final HorizontalScrollView pillsScrollView;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewOrderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkoutTitleTextView, @NonNull View divider,
      @NonNull CircleImageView imageView, @NonNull LinearLayout pillsContainer,
      @NonNull HorizontalScrollView pillsScrollView,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkoutTitleTextView = checkoutTitleTextView;
    this.divider = divider;
    this.imageView = imageView;
    this.pillsContainer = pillsContainer;
    this.pillsScrollView = pillsScrollView;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: default layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params.
    // addView below does the attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderContainerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Missing-view order: checkout_title_text_view, divider, image_view, pills_container,
      // pills_scroll_view, subtitle_text_view, title_text_view. If divider and title_text_view are
      // both absent, the error names divider.
      id = ViewIds.checkout_title_text_view;
      TextView checkoutTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      CircleImageView imageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.pills_container;
      LinearLayout pillsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillsContainer == null) {
        break missingId;
      }

      id = ViewIds.pills_scroll_view;
      HorizontalScrollView pillsScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pillsScrollView == null) {
        break missingId;
      }

      // No lookup or null check is done here, and id is not updated, because the root is this
      // container. The step cannot fail except at the cast, which throws ClassCastException for a
      // root of another type.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewOrderContainerBinding((ConstraintLayout) rootView, checkoutTitleTextView,
          divider, imageView, pillsContainer, pillsScrollView, restaurantShotCutContainer,
          subtitleTextView, titleTextView);
    }
    // id points at whichever of the seven lookups returned null, never at the container taken from
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
