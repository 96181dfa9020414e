/*
 * Binds a list-item footer layout, holding a RecyclerView and a text view, to a typed holder.
 * inflate builds the footer, adds it to the parent by hand when asked, and hands it to bind. bind
 * checks both children in order under the ConstraintLayout root and either returns the holder or
 * throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TagsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as found. No adapter or layout manager is set here, so callers have to configure it
   * before it shows items.
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView vatIncludedTextView;

  private TagsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tagsRecyclerView, @NonNull TextView vatIncludedTextView) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.vatIncludedTextView = vatIncludedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that the footer root, not the parent, is what gets bound;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_tags_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      // Searched only if the RecyclerView was found; when both are absent, the RecyclerView's ID
      // is the one reported.
      id = ViewIds.vatIncludedTextView;
      TextView vatIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (vatIncludedTextView == null) {
        break missingId;
      }

      // Reached only with both views present; a root of another type than ConstraintLayout fails
      // this cast.
      return new TagsFooterBinding((ConstraintLayout) rootView, tagsRecyclerView,
          vatIncludedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
