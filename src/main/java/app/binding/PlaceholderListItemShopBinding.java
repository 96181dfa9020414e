/*
 * Binds the placeholder_list_item_shop layout, a CardView with four children held as plain Views.
 * inflate creates the tree and bind resolves the ids cover, first, second and third in that order.
 * bind builds the holder only when none is missing; otherwise it throws with the name of the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** View binding for the placeholder_list_item_shop layout. */
@SuppressWarnings("all")
public final class PlaceholderListItemShopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  private PlaceholderListItemShopBinding(@NonNull CardView rootView, @NonNull View cover,
      @NonNull View first, @NonNull View second, @NonNull View third) {
    this.rootView = rootView;
    this.cover = cover;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderListItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderListItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so true with a null
    // parent fails there.
    View root = inflater.inflate(LayoutIds.placeholder_list_item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderListItemShopBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.cover;
      // No cast is applied, so any view type under this id satisfies the lookup; only absence
      // makes bind fail.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root cast is the only type check here: a root that is not a CardView throws
      // ClassCastException.
      return new PlaceholderListItemShopBinding((CardView) rootView, cover, first, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
