/*
 * Binds a container layout showing three circular images, a barrier, a title, a subtitle, a "more"
 * label and a divider. inflate makes a detached root, optionally adds it to the given parent, and
 * hands it to bind. bind resolves the children by id in order and throws a NullPointerException
 * naming the first one that is absent. The root doubles as the restaurantShotCutContainer field,
 * so that field and getRoot refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class MultipleOrderContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final CircleImageView imageView1;

  @NonNull
  public final CircleImageView imageView2;

  @NonNull
  public final CircleImageView imageView3;

  /**
   * Not a child view: bind fills it with the root itself, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView titleTextView;

  private MultipleOrderContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Barrier imageBarrier, @NonNull CircleImageView imageView1,
      @NonNull CircleImageView imageView2, @NonNull CircleImageView imageView3,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView textViewMore, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageBarrier = imageBarrier;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.subtitleTextView = subtitleTextView;
    this.textViewMore = textViewMore;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleOrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleOrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which keeps the inflated root separate so bind can take it. The
    // parent, if any, only shapes its layout parameters until addView runs, and attaching with a
    // null parent throws there.
    View root = inflater.inflate(LayoutIds.view_multiple_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleOrderContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      // The three image ids are looked up in number order. If imageView2 and imageView3 are both
      // missing, the exception names image_view2.
      id = ViewIds.image_view1;
      CircleImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.image_view2;
      CircleImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.image_view3;
      CircleImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById searches only
      // below rootView and would never match it. The cast sits mid-sequence, so a root of the
      // wrong type throws ClassCastException before subtitle_text_view, text_view_more and
      // title_text_view are checked. A missing image view is still reported first.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.text_view_more;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast again even though restaurantShotCutContainer already holds it; both
      // arguments are the same instance.
      return new MultipleOrderContainerBinding((ConstraintLayout) rootView, divider, imageBarrier,
          imageView1, imageView2, imageView3, restaurantShotCutContainer, subtitleTextView,
          textViewMore, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
