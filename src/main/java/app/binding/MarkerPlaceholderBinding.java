/*
 * Binds a layout that is inflated straight into a caller-supplied parent, exposing an image
 * container and the image inside it. Unlike the single-argument inflate style, the parent itself
 * becomes the binding's root. bind requires both children and throws with the resource name of the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class MarkerPlaceholderBinding implements ViewBinding {
  private final View rootView;

  public final View imageContainer;

  public final ImageView imageView;

  private MarkerPlaceholderBinding(View rootView, View imageContainer, ImageView imageView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent. bind then searches parent, so
   * the returned root is the caller's own ViewGroup. A null parent is rejected up front with the
   * message "parent".
   */
  public static MarkerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_marker_placeholder, parent);
    return bind(parent);
  }

  /**
   * The root is kept as a plain View with no cast, so any view type is accepted as long as both
   * IDs are found beneath it.
   */
  public static MarkerPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageContainer;
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new MarkerPlaceholderBinding(rootView, imageContainer, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
