/*
 * Wraps the view_custom_input layout, rooted at a ConstraintLayout, in typed references to its
 * input widgets. The inflate overloads build the tree and hand its root to bind. bind checks six
 * child ids in order and throws on the first missing one. It then exposes the root a second time
 * as customInputRoot. Instances keep only these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout view_custom_input.
 */
public final class CustomInputBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView customInputButton;

  public final View customInputClickableArea;

  public final View customInputContainer;

  public final EditText customInputEditText;

  public final TextView customInputErrorView;

  public final TextView customInputHint;

  /**
   * Always the same object as rootView, since bind assigns both from the one view passed in, cast
   * to ConstraintLayout.
   */
  public final ConstraintLayout customInputRoot;

  private CustomInputBinding(ConstraintLayout rootView, ImageView customInputButton,
      View customInputClickableArea, View customInputContainer, EditText customInputEditText,
      TextView customInputErrorView, TextView customInputHint,
      ConstraintLayout customInputRoot) {
    this.rootView = rootView;
    this.customInputButton = customInputButton;
    this.customInputClickableArea = customInputClickableArea;
    this.customInputContainer = customInputContainer;
    this.customInputEditText = customInputEditText;
    this.customInputErrorView = customInputErrorView;
    this.customInputHint = customInputHint;
    this.customInputRoot = customInputRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails with a NullPointerException naming the first absent id, found by breaking out of the
   * labeled block with id still set. The lookups for the clickable area and the container accept
   * any View class. The root must be a ConstraintLayout, or the cast throws ClassCastException
   * once all six lookups have passed.
   */
  public static CustomInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.custom_input_button;
      ImageView customInputButton = ViewBindings.findChildViewById(rootView, id);
      if (customInputButton == null) {
        break missingId;
      }

      id = ViewIds.custom_input_clickable_area;
      View customInputClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (customInputClickableArea == null) {
        break missingId;
      }

      id = ViewIds.custom_input_container;
      View customInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (customInputContainer == null) {
        break missingId;
      }

      id = ViewIds.custom_input_edit_text;
      EditText customInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (customInputEditText == null) {
        break missingId;
      }

      id = ViewIds.custom_input_error_view;
      TextView customInputErrorView = ViewBindings.findChildViewById(rootView, id);
      if (customInputErrorView == null) {
        break missingId;
      }

      id = ViewIds.custom_input_hint;
      TextView customInputHint = ViewBindings.findChildViewById(rootView, id);
      if (customInputHint == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the views below rootView and would not find an id carried by the root itself.
      ConstraintLayout customInputRoot = (ConstraintLayout) rootView;

      return new CustomInputBinding((ConstraintLayout) rootView, customInputButton,
          customInputClickableArea, customInputContainer, customInputEditText, customInputErrorView,
          customInputHint, customInputRoot);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CustomInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root rather than parent
    // and can be bound. Attachment follows only when asked for, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.view_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
