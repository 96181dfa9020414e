/*
 * Binds the shop screen layout, whose only required child is the fragment container. inflate
 * creates the layout from activity_shop and optionally attaches it. bind verifies that
 * content_frame exists and wraps the root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ShopActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView contentFrame;

  private ShopActivityBinding(ConstraintLayout rootView, FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root has no parent yet and the caller must add it, for
   * example by setting it as a screen's content.
   */
  public static ShopActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single check, so the only possible missing-view message names content_frame. A root
   * of the wrong type throws ClassCastException instead.
   */
  public static ShopActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new ShopActivityBinding((ConstraintLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
