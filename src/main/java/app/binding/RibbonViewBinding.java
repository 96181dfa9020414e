/*
 * Binds a ribbon layout whose root doubles as its container, together with an icon, an image and a
 * text view. inflate creates the tree and bind fills the fields, throwing with the missing id's
 * name when a child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class RibbonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ribbonContainer;

  @NonNull
  public final ImageView ribbonIcon;

  @NonNull
  public final ImageView ribbonImageView;

  @NonNull
  public final TextView ribbonTextView;

  private RibbonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ribbonContainer, @NonNull ImageView ribbonIcon,
      @NonNull ImageView ribbonImageView, @NonNull TextView ribbonTextView) {
    this.rootView = rootView;
    this.ribbonContainer = ribbonContainer;
    this.ribbonIcon = ribbonIcon;
    this.ribbonImageView = ribbonImageView;
    this.ribbonTextView = ribbonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ribbon is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibbonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.view_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibbonViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all the children are present.
      ConstraintLayout ribbonContainer = (ConstraintLayout) rootView;

      // The lookups run icon, image, text. With both the image and the text missing, only the
      // image id is named.
      id = ViewIds.ribbon_icon;
      ImageView ribbonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ribbonIcon == null) {
        break missingId;
      }

      id = ViewIds.ribbon_image_view;
      ImageView ribbonImageView = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImageView == null) {
        break missingId;
      }

      id = ViewIds.ribbon_text_view;
      TextView ribbonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as ribbonContainer.
      return new RibbonViewBinding((ConstraintLayout) rootView, ribbonContainer, ribbonIcon,
          ribbonImageView, ribbonTextView);
    }
    // The id left from the failed lookup becomes a package:id/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
