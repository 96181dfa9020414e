/*
 * Binds the list_item_view_label_text layout, whose FrameLayout root holds a MarkdownView and a
 * TextView, into one object with final fields for both. inflate creates the layout and passes its
 * root to bind, and bind can also be used on a root inflated elsewhere. bind finds the two
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView;

public final class ListItemViewLabelTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first, so if both children are absent the error names markDownTextView's ID and
   * textView is never searched for.
   */
  @NonNull
  public final MarkdownView markDownTextView;

  @NonNull
  public final TextView textView;

  private ListItemViewLabelTextBinding(@NonNull FrameLayout rootView,
      @NonNull MarkdownView markDownTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.markDownTextView = markDownTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewLabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.list_item_view_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewLabelTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.markDownTextView;
      MarkdownView markDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (markDownTextView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups succeed, so a root of the wrong class throws
      // ClassCastException rather than the missing-view exception.
      return new ListItemViewLabelTextBinding((FrameLayout) rootView, markDownTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
