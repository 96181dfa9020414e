/*
 * Binds a layout whose root is a fragment container view; that single view serves both as the root
 * and as contentFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ProductListStoryBinding implements ViewBinding {

  private final FragmentContainerView rootView;

  public final FragmentContainerView contentFrame;

  private ProductListStoryBinding(FragmentContainerView rootView,
      FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ProductListStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductListStoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Attaching happens below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_product_list_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductListStoryBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed because the container is the root. A null root is rejected above,
    // and a root of another type fails this cast.
    FragmentContainerView contentFrame = (FragmentContainerView) rootView;

    return new ProductListStoryBinding(contentFrame, contentFrame);
  }
}
