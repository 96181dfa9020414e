/*
 * Wraps the description layout, whose root is a LinearLayout, and exposes its two text views once
 * bind has checked that they exist. inflate builds the tree from the layout resource and delegates
 * to bind. The textInputViewLayoutCommentBox field is not a separate child but the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class DescriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView moreTextView;

  /**
   * Same object as rootView, so changes made through either reference affect the one view.
   */
  @NonNull
  public final LinearLayout textInputViewLayoutCommentBox;

  private DescriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView moreTextView,
      @NonNull LinearLayout textInputViewLayoutCommentBox) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.moreTextView = moreTextView;
    this.textInputViewLayoutCommentBox = textInputViewLayoutCommentBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only for layout params. Attaching is the separate
    // addView step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to whichever of the two IDs was
    // not found; descriptionTextView is checked first.
    missingId: {
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left unchanged. If the root is not a LinearLayout, the
      // cast throws ClassCastException rather than the NullPointerException below.
      LinearLayout textInputViewLayoutCommentBox = (LinearLayout) rootView;

      return new DescriptionViewBinding((LinearLayout) rootView, descriptionTextView, moreTextView,
          textInputViewLayoutCommentBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
