/*
 * Binds an order-rating comment view: a ConstraintLayout with one TextView for the date and one
 * for the title. inflate builds the tree and bind resolves both text views by ID. bind returns a
 * binding only when both are found, otherwise it throws naming the missing one.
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

public final class OrderRatingCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderRatingTextViewCommentDate;

  @NonNull
  public final TextView orderRatingTextViewCommentTitle;

  private OrderRatingCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderRatingTextViewCommentDate,
      @NonNull TextView orderRatingTextViewCommentTitle) {
    this.rootView = rootView;
    this.orderRatingTextViewCommentDate = orderRatingTextViewCommentDate;
    this.orderRatingTextViewCommentTitle = orderRatingTextViewCommentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRatingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRatingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching happens afterwards, and only
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_order_rating_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRatingCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The date view is checked before the title. If both are absent, the error names the date ID.
    missingId: {
      id = ViewIds.order_rating_text_view_comment_date;
      TextView orderRatingTextViewCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewCommentDate == null) {
        break missingId;
      }

      id = ViewIds.order_rating_text_view_comment_title;
      TextView orderRatingTextViewCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewCommentTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws.
      return new OrderRatingCommentBinding((ConstraintLayout) rootView,
          orderRatingTextViewCommentDate, orderRatingTextViewCommentTitle);
    }
    // id still holds the ID whose lookup returned null, turned here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
