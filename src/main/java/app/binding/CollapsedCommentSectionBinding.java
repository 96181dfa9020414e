/*
 * Holds typed references to the collapsed comment section's title text, preview text and image
 * views inside a ConstraintLayout root. inflate creates the layout without letting the inflater
 * attach it, adds it to the parent itself if asked, and then delegates to bind. bind resolves the
 * three children in order and either builds the holder or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CollapsedCommentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentSectionCommentPreviewTextView;

  @NonNull
  public final TextView commentSectionTitleTextView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Only bind calls this, and only after each view has been found, so the non-null annotations
   * hold for all fields.
   */
  private CollapsedCommentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentSectionCommentPreviewTextView,
      @NonNull TextView commentSectionTitleTextView, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.commentSectionCommentPreviewTextView = commentSectionCommentPreviewTextView;
    this.commentSectionTitleTextView = commentSectionTitleTextView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedCommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and no layout params taken
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsedCommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build matching layout params while
    // still returning the new root.
    View root = inflater.inflate(LayoutIds.view_collapsed_comment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsedCommentSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting. If both the preview and the title are missing, the
      // message names the preview's ID, because its check comes first.
      id = ViewIds.commentSectionCommentPreviewTextView;
      TextView commentSectionCommentPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionCommentPreviewTextView == null) {
        break missingId;
      }

      id = ViewIds.commentSectionTitleTextView;
      TextView commentSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new CollapsedCommentSectionBinding((ConstraintLayout) rootView,
          commentSectionCommentPreviewTextView, commentSectionTitleTextView, imageView2);
    }
    // id still holds the ID of the failed lookup, because each break leaves it as it was set just
    // before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
