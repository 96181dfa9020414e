/*
 * Binds view_rating_score_attribute into a ViewBinding; its root is a ConstraintLayout row with a
 * title text, a value text and a divider. inflate creates the tree, and bind resolves the three
 * children by id, throwing with the first missing one.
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

public final class RatingScoreAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ratingScoreAttributeDivider;

  @NonNull
  public final TextView ratingScoreAttributeTextViewTitle;

  @NonNull
  public final TextView ratingScoreAttributeTextViewValue;

  /**
   * Title and value are both TextView, so the binding relies on position alone. bind passes the
   * title before the value, and swapping them would compile but cross the two fields.
   */
  private RatingScoreAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ratingScoreAttributeDivider,
      @NonNull TextView ratingScoreAttributeTextViewTitle,
      @NonNull TextView ratingScoreAttributeTextViewValue) {
    this.rootView = rootView;
    this.ratingScoreAttributeDivider = ratingScoreAttributeDivider;
    this.ratingScoreAttributeTextViewTitle = ratingScoreAttributeTextViewTitle;
    this.ratingScoreAttributeTextViewValue = ratingScoreAttributeTextViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingScoreAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingScoreAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row's root. bind casts that root to
    // ConstraintLayout, a type that parent might not have.
    View root = inflater.inflate(LayoutIds.view_rating_score_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingScoreAttributeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is typed as a plain View, so any view carrying this id satisfies the lookup.
      // Only the two TextView lookups can fail by type as well as by absence.
      id = ViewIds.rating_score_attribute_divider;
      View ratingScoreAttributeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeDivider == null) {
        break missingId;
      }

      id = ViewIds.rating_score_attribute_text_view_title;
      TextView ratingScoreAttributeTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.rating_score_attribute_text_view_value;
      TextView ratingScoreAttributeTextViewValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeTextViewValue == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null, so every public field is non-null in
      // any instance.
      return new RatingScoreAttributeBinding((ConstraintLayout) rootView,
          ratingScoreAttributeDivider, ratingScoreAttributeTextViewTitle,
          ratingScoreAttributeTextViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
