/*
 * Binds the MotionLayout root and seven child views of LayoutIds.fragment_shop_ratings into typed
 * fields. Both inflate overloads build the tree and hand its root to bind, which may also be given
 * a tree built elsewhere. bind looks the seven children up in a fixed order, stops at the first
 * absent one and throws with its resource name, so a returned holder never has a null field. The
 * holder only stores references; it sets no adapter, listener or text on any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

/**
 * Every instance comes from bind, which needs all seven children present.
 */
public final class ShopRatingsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backButtonView;

  @NonNull
  public final MainButtonView ratingsButtonOlder;

  /**
   * Bound as the RecyclerView itself, so callers give it its layout manager and adapter.
   */
  @NonNull
  public final RecyclerView ratingsRecyclerView;

  /**
   * Typed as SnackView, so the view at this id must be that class or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final SnackView ratingsSnackView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed only as View, so any class at this id satisfies bind.
   */
  @NonNull
  public final View toolbarContainerView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ShopRatingsBinding(@NonNull MotionLayout rootView, @NonNull ImageView backButtonView,
      @NonNull MainButtonView ratingsButtonOlder, @NonNull RecyclerView ratingsRecyclerView,
      @NonNull SnackView ratingsSnackView, @NonNull TextView titleTextView,
      @NonNull View toolbarContainerView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backButtonView = backButtonView;
    this.ratingsButtonOlder = ratingsButtonOlder;
    this.ratingsRecyclerView = ratingsRecyclerView;
    this.ratingsSnackView = ratingsSnackView;
    this.titleTextView = titleTextView;
    this.toolbarContainerView = toolbarContainerView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below instead of the inflater; attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.fragment_shop_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Seven lookups follow in this order. For example, if the recycler view and the snack view
      // are both missing, the break happens at the recycler view, the third lookup, so only its id
      // appears in the error.
      id = ViewIds.backButtonView;
      ImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = ViewIds.ratings_button_older;
      MainButtonView ratingsButtonOlder = ViewBindings.findChildViewById(rootView, id);
      if (ratingsButtonOlder == null) {
        break missingId;
      }

      id = ViewIds.ratings_recycler_view;
      RecyclerView ratingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.ratings_snack_view;
      SnackView ratingsSnackView = ViewBindings.findChildViewById(rootView, id);
      if (ratingsSnackView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainerView;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast then needs a MotionLayout root or
      // throws a ClassCastException.
      return new ShopRatingsBinding((MotionLayout) rootView, backButtonView, ratingsButtonOlder,
          ratingsRecyclerView, ratingsSnackView, titleTextView, toolbarContainerView,
          toolbarTitleTextView);
    }
    // Looks up the name of the id that failed so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
