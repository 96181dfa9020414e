/*
 * Holds typed references to the two children of the launcher search bar layout, an image and a
 * placeholder text, under a LinearLayout root. inflate passes the inflated root to bind, which
 * finds both children by id before it constructs the binding. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

@SuppressWarnings("all")
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBarImageView;

  @NonNull
  public final TextView searchBarTextViewPlaceholder;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchBarImageView,
      @NonNull TextView searchBarTextViewPlaceholder) {
    this.rootView = rootView;
    this.searchBarImageView = searchBarImageView;
    this.searchBarTextViewPlaceholder = searchBarTextViewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done below, if requested.
    View root = inflater.inflate(LayoutIds.view_launcher_search_bar, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.search_bar_image_view;
      ImageView searchBarImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImageView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_placeholder;
      TextView searchBarTextViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewPlaceholder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though both
      // children were found.
      return new SearchBarBinding((LinearLayout) rootView, searchBarImageView,
          searchBarTextViewPlaceholder);
    }
    // For example, if the image view is missing, id holds search_bar_image_view and the
    // placeholder lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
