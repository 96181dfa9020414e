/*
 * Binds the view_tag_image_view layout, a LinearLayout root with two ImageViews. inflate builds
 * the tree and hands its root to bind, which resolves the two images by id and reuses the root as
 * tagsContainer. As a result, getRoot and tagsContainer are the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** View binding for the view_tag_image_view layout. */
@SuppressWarnings("all")
public final class ViewTagImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstTagView;

  @NonNull
  public final ImageView secondTagView;

  /**
   * Not a separate child: bind stores the root here, so it is always identical to getRoot.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  private ViewTagImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstTagView, @NonNull ImageView secondTagView,
      @NonNull LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.firstTagView = firstTagView;
    this.secondTagView = secondTagView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(LayoutIds.view_tag_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagImageViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // firstTagView is checked before secondTagView, so when both are absent the message names
      // firstTagView.
      id = ViewIds.firstTagView;
      ImageView firstTagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstTagView == null) {
        break missingId;
      }

      id = ViewIds.secondTagView;
      ImageView secondTagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondTagView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the missing-view error. A root
      // that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout tagsContainer = (LinearLayout) rootView;

      return new ViewTagImageViewBinding((LinearLayout) rootView, firstTagView, secondTagView,
          tagsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
