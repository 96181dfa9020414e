/*
 * Binds layout_replaced_item, a ConstraintLayout with a badge, an image and a text view, through
 * an inflate-then-bind path. bind returns a binding only when all three children are found and
 * otherwise throws a NullPointerException naming the first absent one.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ReplacedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextBadgeView is a custom view; the layout must use that class under replaced_item_badge_view
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextBadgeView replacedItemBadgeView;

  @NonNull
  public final ImageView replacedItemImageView;

  @NonNull
  public final TextView replacedItemTextView;

  private ReplacedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView replacedItemBadgeView, @NonNull ImageView replacedItemImageView,
      @NonNull TextView replacedItemTextView) {
    this.rootView = rootView;
    this.replacedItemBadgeView = replacedItemBadgeView;
    this.replacedItemImageView = replacedItemImageView;
    this.replacedItemTextView = replacedItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplacedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplacedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so the inflater returns the item root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_replaced_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplacedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.replaced_item_badge_view;
      TextBadgeView replacedItemBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemBadgeView == null) {
        break missingId;
      }

      id = R.id.replaced_item_image_view;
      ImageView replacedItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemImageView == null) {
        break missingId;
      }

      id = R.id.replaced_item_text_view;
      TextView replacedItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemTextView == null) {
        break missingId;
      }

      return new ReplacedItemBinding((ConstraintLayout) rootView, replacedItemBadgeView,
          replacedItemImageView, replacedItemTextView);
    }
    // For example, a layout without the image view breaks out with id set to
    // replaced_item_image_view, and the text view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
