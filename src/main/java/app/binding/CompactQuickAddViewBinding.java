/*
 * Binds a quick-add quantity control whose children are inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a new view. inflate attaches the layout
 * and then calls bind on the parent. bind looks up the actions container, the decrease and
 * increase icons and the quantity text inside it. Each of the four must exist or bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class CompactQuickAddViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView decreaseQuantityView;

  @NonNull
  public final ImageView increaseQuantityView;

  @NonNull
  public final TextView quantityTextView;

  private CompactQuickAddViewBinding(@NonNull View rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ImageView decreaseQuantityView,
      @NonNull ImageView increaseQuantityView, @NonNull TextView quantityTextView) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.decreaseQuantityView = decreaseQuantityView;
    this.increaseQuantityView = increaseQuantityView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it needs a parent because the two-argument inflate with a
   * non-null root attaches the new views to it. A null parent is rejected up front with a
   * NullPointerException whose message is the parameter name.
   */
  @NonNull
  public static CompactQuickAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_compact_quick_add, parent);
    // bind receives the parent, so its lookups search everything the parent holds, including the
    // children just added.
    return bind(parent);
  }

  @NonNull
  public static CompactQuickAddViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = ViewIds.decreaseQuantityView;
      ImageView decreaseQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (decreaseQuantityView == null) {
        break missingId;
      }

      id = ViewIds.increaseQuantityView;
      ImageView increaseQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (increaseQuantityView == null) {
        break missingId;
      }

      id = ViewIds.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      return new CompactQuickAddViewBinding(rootView, actionsContainer, decreaseQuantityView,
          increaseQuantityView, quantityTextView);
    }
    // id is the first one whose lookup failed, since the checks run in field order and stop at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
