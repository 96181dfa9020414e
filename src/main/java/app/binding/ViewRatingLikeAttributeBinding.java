/*
 * Binds the view_rating_like_attribute layout, a ConstraintLayout holding three TextViews for
 * downvotes, title and upvotes plus a divider View. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves the four children by id and returns a holder
 * of final references only when all of them exist. The holder sets no content; it only keeps the
 * references found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** View binding for the view_rating_like_attribute layout. */
@SuppressWarnings("all")
public final class ViewRatingLikeAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingLikeAttributeTextViewDownvotes;

  @NonNull
  public final TextView ratingLikeAttributeTextViewTitle;

  @NonNull
  public final TextView ratingLikeAttributeTextViewUpvotes;

  /**
   * Typed as a plain View, so the divider id matches any view class without a cast.
   */
  @NonNull
  public final View ratingLikeAttributeViewDivider;

  private ViewRatingLikeAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingLikeAttributeTextViewDownvotes,
      @NonNull TextView ratingLikeAttributeTextViewTitle,
      @NonNull TextView ratingLikeAttributeTextViewUpvotes,
      @NonNull View ratingLikeAttributeViewDivider) {
    this.rootView = rootView;
    this.ratingLikeAttributeTextViewDownvotes = ratingLikeAttributeTextViewDownvotes;
    this.ratingLikeAttributeTextViewTitle = ratingLikeAttributeTextViewTitle;
    this.ratingLikeAttributeTextViewUpvotes = ratingLikeAttributeTextViewUpvotes;
    this.ratingLikeAttributeViewDivider = ratingLikeAttributeViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingLikeAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingLikeAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. addView below attaches when asked, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.view_rating_like_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingLikeAttributeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order: downvotes, title, upvotes, divider. With title and divider both missing, only the
      // title id is reported, because the first null exits the block.
      id = ViewIds.rating_like_attribute_text_view_downvotes;
      TextView ratingLikeAttributeTextViewDownvotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewDownvotes == null) {
        break missingId;
      }

      id = ViewIds.rating_like_attribute_text_view_title;
      TextView ratingLikeAttributeTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.rating_like_attribute_text_view_upvotes;
      TextView ratingLikeAttributeTextViewUpvotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewUpvotes == null) {
        break missingId;
      }

      id = ViewIds.rating_like_attribute_view_divider;
      View ratingLikeAttributeViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeViewDivider == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException after all four lookups have passed.
      return new ViewRatingLikeAttributeBinding((ConstraintLayout) rootView,
          ratingLikeAttributeTextViewDownvotes, ratingLikeAttributeTextViewTitle,
          ratingLikeAttributeTextViewUpvotes, ratingLikeAttributeViewDivider);
    }
    // getResourceName expands the numeric id into its full resource name, so the message
    // identifies the view without a separate lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
