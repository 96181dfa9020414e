/*
 * Binds the state layout, which holds an animated asset, a text line and a button positioned
 * between two guidelines. inflate adds the layout's views into a required parent and binds that
 * parent, so the caller's ViewGroup becomes the root. bind needs all five children, checked in
 * field order, and throws naming the first one missing. Because the root is never cast, any parent
 * type works for binding, as long as the IDs are found beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class StateViewBinding implements ViewBinding {
  private final View rootView;

  /**
   * The guidelines are exposed as well as the content views. They are required, so their absence
   * fails bind just like a missing button or text.
   */
  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final AnimatedAssetView stateAnimationView;

  public final MainButtonView stateButtonView;

  public final TextView stateTextView;

  private StateViewBinding(View rootView, Guideline endGuideline, Guideline startGuideline,
      AnimatedAssetView stateAnimationView, MainButtonView stateButtonView, TextView stateTextView) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.stateAnimationView = stateAnimationView;
    this.stateButtonView = stateButtonView;
    this.stateTextView = stateTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the content to parent immediately. The null check gives a
   * named failure before inflation is attempted.
   */
  public static StateViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_state, parent);
    return bind(parent);
  }

  /**
   * The start and end guidelines are checked before the animation, button and text. With both
   * endGuideline and stateTextView missing, the error names endGuideline.
   */
  public static StateViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stateAnimationView;
      AnimatedAssetView stateAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (stateAnimationView == null) {
        break missingId;
      }

      id = R.id.stateButtonView;
      MainButtonView stateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (stateButtonView == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      return new StateViewBinding(rootView, endGuideline, startGuideline, stateAnimationView,
          stateButtonView, stateTextView);
    }
    // This is reached only after a break, with id naming the missing child. getResourceName turns
    // it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
