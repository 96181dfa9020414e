/*
 * Binds the priority-delivery group layout, LayoutIds.view_priority_delivery_group, to its choice
 * container, info button and title. inflate inflates detached, adds the root to the parent only
 * when attachToParent is true, and passes the root to bind. bind resolves the three IDs in order
 * and throws with the name of the first absent one. The root itself must be a ConstraintLayout for
 * the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PriorityDeliveryGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a FrameLayout; the binding only finds it and adds no children to it.
   */
  @NonNull
  public final FrameLayout choiceContainer;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView title;

  private PriorityDeliveryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout choiceContainer, @NonNull ImageView infoButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.choiceContainer = choiceContainer;
    this.infoButton = infoButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityDeliveryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to supply layout params. Passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.view_priority_delivery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityDeliveryGroupBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.choiceContainer;
    FrameLayout choiceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (choiceContainer == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.infoButton;
    ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (infoButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ViewIds.title is a generic ID. Because the lookup is confined to this root, it matches only
    // a view under it, whatever other layouts use the same ID.
    id = ViewIds.title;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PriorityDeliveryGroupBinding((ConstraintLayout) rootView, choiceContainer, infoButton,
        title);
  }
}
