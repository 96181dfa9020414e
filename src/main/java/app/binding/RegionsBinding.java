/*
 * Binds activity_regions, a FrameLayout whose one required child is a FragmentContainerView under
 * content_frame. The inflate methods build the tree, and bind checks for that child. When the
 * child is absent, bind throws a NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout activity_regions.
 */
public final class RegionsBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FragmentContainerView contentFrame;

  private RegionsBinding(FrameLayout rootView, FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RegionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.content_frame;
      // Searches only below the root, so content_frame must be on a descendant, not on the root
      // itself.
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RegionsBinding((FrameLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root rather than parent, which bind requires; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
