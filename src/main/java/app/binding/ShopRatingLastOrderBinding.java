/*
 * Builds the last-order rating section for a shop and exposes its views as typed fields. inflate
 * creates the tree and passes it to bind. bind finds the two guidelines and the title and
 * description text views under the root. It also records the root itself as
 * viewShopRatingLastOrderRoot. All four lookups must succeed, otherwise an exception names the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** View binding for {@code view_shop_rating_last_order.xml}. */
public final class ShopRatingLastOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView shopRatingLastOrderDescription;

  @NonNull
  public final TextView shopRatingLastOrderTitle;

  /**
   * This is the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout viewShopRatingLastOrderRoot;

  /**
   * Only bind calls this, after the four lookups succeeded, so none of the fields is null.
   */
  private ShopRatingLastOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView shopRatingLastOrderDescription,
      @NonNull TextView shopRatingLastOrderTitle,
      @NonNull ConstraintLayout viewShopRatingLastOrderRoot) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.shopRatingLastOrderDescription = shopRatingLastOrderDescription;
    this.shopRatingLastOrderTitle = shopRatingLastOrderTitle;
    this.viewShopRatingLastOrderRoot = viewShopRatingLastOrderRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingLastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingLastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; the attachToParent check below
    // decides whether the root is added to it.
    View root = inflater.inflate(LayoutIds.view_shop_rating_last_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingLastOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, and every failure breaks to the shared exit. If
    // shop_rating_last_order_title is missing, for example, both guidelines and the description
    // were already found, and the exception names that title id.
    missingId: {
      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_last_order_description;
      TextView shopRatingLastOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingLastOrderDescription == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_last_order_title;
      TextView shopRatingLastOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingLastOrderTitle == null) {
        break missingId;
      }

      // This view is the root itself, so it needs no lookup or null check and can never be the
      // view named in the exception. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewShopRatingLastOrderRoot = (ConstraintLayout) rootView;

      return new ShopRatingLastOrderBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, shopRatingLastOrderDescription, shopRatingLastOrderTitle,
          viewShopRatingLastOrderRoot);
    }
    // Turns the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
