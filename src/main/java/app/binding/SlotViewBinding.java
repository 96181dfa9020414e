/*
 * Binds a slot layout, rooted at a ConstraintLayout, to a body text view and a title text view,
 * and also exposes the root under a second field name. inflate builds the layout detached,
 * optionally attaches it, and calls bind. bind looks up the two text views by id and throws if
 * either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class SlotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slotBodyTextView;

  @NonNull
  public final ConstraintLayout slotParentView;

  @NonNull
  public final TextView slotTitleTextView;

  private SlotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slotBodyTextView, @NonNull ConstraintLayout slotParentView,
      @NonNull TextView slotTitleTextView) {
    this.rootView = rootView;
    this.slotBodyTextView = slotBodyTextView;
    this.slotParentView = slotParentView;
    this.slotTitleTextView = slotTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; attach
   * set to false makes inflate return the layout's own root.
   */
  @NonNull
  public static SlotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.slot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotViewBinding bind(@NonNull View rootView) {
    // Holds the last id tried; a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = ViewIds.slotBodyTextView;
      TextView slotBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (slotBodyTextView == null) {
        break missingId;
      }

      // slotParentView is the root itself. This cast runs between the two lookups, so with a root
      // that is not a ConstraintLayout and a missing title, ClassCastException is thrown instead
      // of the missing-view exception.
      ConstraintLayout slotParentView = (ConstraintLayout) rootView;

      id = ViewIds.slotTitleTextView;
      TextView slotTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (slotTitleTextView == null) {
        break missingId;
      }

      return new SlotViewBinding((ConstraintLayout) rootView, slotBodyTextView, slotParentView,
          slotTitleTextView);
    }
    // Only reached by a break; getResourceName gives the readable name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
