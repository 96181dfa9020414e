/*
 * Binds the swipe edit and delete layout, a LinearLayout holding edit and trash image views, so
 * click actions can be attached through fields. inflate builds the layout and passes it to bind.
 * bind finds both images and throws naming the missing id if either is absent.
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

/**
 * @noinspection all
 */
public final class SwipeEditDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productEdit;

  @NonNull
  public final ImageView productTrash;

  /**
   * Only bind calls this, once both images are found.
   */
  private SwipeEditDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView productEdit,
      @NonNull ImageView productTrash) {
    this.rootView = rootView;
    this.productEdit = productEdit;
    this.productTrash = productTrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeEditDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeEditDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView runs below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_swipe_edit_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeEditDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Edit is looked up before trash, so a layout missing both reports productEdit.
      id = ViewIds.productEdit;
      ImageView productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = ViewIds.productTrash;
      ImageView productTrash = ViewBindings.findChildViewById(rootView, id);
      if (productTrash == null) {
        break missingId;
      }

      return new SwipeEditDeleteBinding((LinearLayout) rootView, productEdit, productTrash);
    }
    // Converts the failing numeric id into its resource name so the message identifies the missing
    // image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
