/*
 * Holds typed references to the views of the story swimlane list item: a title, a play-all
 * container with its text and icon, and a PreloadRecyclerView for the items. inflate loads the
 * layout and passes the root to bind. bind resolves the five children in order and builds the
 * binding only when all of them are present. The root must be a ConstraintLayout, because bind
 * casts it when constructing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;

public final class SwimlaneStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playAllContainer;

  @NonNull
  public final TextView playAllTextView;

  @NonNull
  public final ImageView playImageView;

  /**
   * The view found under recycler_view is assigned to this type without a check, so a view of
   * another type under that id throws ClassCastException during bind.
   */
  @NonNull
  public final PreloadRecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private SwimlaneStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playAllContainer, @NonNull TextView playAllTextView,
      @NonNull ImageView playImageView, @NonNull PreloadRecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.playAllContainer = playAllContainer;
    this.playAllTextView = playAllTextView;
    this.playImageView = playImageView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must add getRoot()
    // to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must not be
    // null.
    View root = inflater.inflate(LayoutIds.list_item_swimlane_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneStoryItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow declaration order and stop at the first null. For example, if play_image_view
    // is absent, id holds ViewIds.play_image_view at the break, and recycler_view and
    // title_text_view are never searched.
    missingId: {
      id = ViewIds.play_all_container;
      LinearLayout playAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAllContainer == null) {
        break missingId;
      }

      id = ViewIds.play_all_text_view;
      TextView playAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (playAllTextView == null) {
        break missingId;
      }

      id = ViewIds.play_image_view;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      PreloadRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a wrong root type shows
      // up as ClassCastException, not as the missing-id error.
      return new SwimlaneStoryItemBinding((ConstraintLayout) rootView, playAllContainer,
          playAllTextView, playImageView, recyclerView, titleTextView);
    }
    // Reached only through a break; getResourceName gives the readable name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
