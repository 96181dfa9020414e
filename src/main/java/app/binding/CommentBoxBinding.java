/*
 * Binds the comment box layout, a FrameLayout root with three required children (an EditText, a
 * hint TextView and a RelativeLayout), to typed fields. inflate builds the tree from
 * view_comment_box, and bind resolves each child by id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

/**
 * Holds references only; it neither listens to nor changes the views it binds.
 */
public final class CommentBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView commentHint;

  @NonNull
  public final RelativeLayout textInputViewLayoutCommentBox;

  private CommentBoxBinding(@NonNull FrameLayout rootView, @NonNull EditText commentEditText,
      @NonNull TextView commentHint, @NonNull RelativeLayout textInputViewLayoutCommentBox) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentHint = commentHint;
    this.textInputViewLayoutCommentBox = textInputViewLayoutCommentBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The view is added by hand below
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_comment_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBoxBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both commentEditText and commentHint are
      // absent, the message names commentEditText.
      id = ViewIds.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = ViewIds.commentHint;
      TextView commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = ViewIds.textInputViewLayoutCommentBox;
      RelativeLayout textInputViewLayoutCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (textInputViewLayoutCommentBox == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces as ClassCastException, not as the
      // missing-view message.
      return new CommentBoxBinding((FrameLayout) rootView, commentEditText, commentHint,
          textInputViewLayoutCommentBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
