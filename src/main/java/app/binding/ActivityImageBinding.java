/*
 * Binds the image-viewer layout to typed references. inflate builds the view tree from
 * LayoutIds.activity_image, then bind finds the close button, the zoomable PhotoView and the
 * shared-element image by ID and passes them to the private constructor. Every factory path ends
 * in bind, so a binding exists only once all three views were found and cast. Each field is then a
 * final reference into that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImageBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeImageView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView shareElementImageView;

  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeImageView, @NonNull PhotoView imageView,
      @NonNull ImageView shareElementImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.imageView = imageView;
    this.shareElementImageView = shareElementImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params.
    // Attaching is done below by hand, which means passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.close_image_view;
    ImageButton closeImageView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (closeImageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.image_view;
    PhotoView imageView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.share_element_image_view;
    ImageView shareElementImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (shareElementImageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityImageBinding((ConstraintLayout) rootView, closeImageView, imageView,
        shareElementImageView);
  }
}
