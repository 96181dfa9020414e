/*
 * Binds view_order_extra_item into a ViewBinding; its root is a FrameLayout row. The row contains
 * a SwipeLayout, a trash icon, an icon, a title, a subtitle, a divider, and price views in both a
 * horizontal and a vertical container. inflate builds the tree, and bind resolves all fourteen
 * children by id in field order, building the binding only when every one of them exists. Callers
 * reach the views through the public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.cart.AddonView;

public final class OrderExtraItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout priceContainer;

  @NonNull
  public final LinearLayout priceContainerHorizontal;

  @NonNull
  public final LinearLayout priceContainerVertical;

  @NonNull
  public final View productExtraDivider;

  @NonNull
  public final ImageView productExtraIcon;

  @NonNull
  public final AddonView productExtraPriceHorizontal;

  @NonNull
  public final AddonView productExtraPriceVertical;

  @NonNull
  public final AddonView productExtraPriceWithoutDiscountHorizontal;

  @NonNull
  public final AddonView productExtraPriceWithoutDiscountVertical;

  @NonNull
  public final AddonView productExtraSubtitle;

  @NonNull
  public final SwipeLayout productExtraSwipe;

  @NonNull
  public final AddonView productExtraTitle;

  @NonNull
  public final ImageView productExtraTrash;

  /**
   * Six parameters are AddonView, and two each are LinearLayout, ImageView and FrameLayout, so the
   * compiler cannot catch a swapped pair. bind passes the arguments in exactly this order, and any
   * reorder here must be mirrored there.
   */
  private OrderExtraItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout priceContainer, @NonNull LinearLayout priceContainerHorizontal,
      @NonNull LinearLayout priceContainerVertical, @NonNull View productExtraDivider,
      @NonNull ImageView productExtraIcon, @NonNull AddonView productExtraPriceHorizontal,
      @NonNull AddonView productExtraPriceVertical,
      @NonNull AddonView productExtraPriceWithoutDiscountHorizontal,
      @NonNull AddonView productExtraPriceWithoutDiscountVertical,
      @NonNull AddonView productExtraSubtitle, @NonNull SwipeLayout productExtraSwipe,
      @NonNull AddonView productExtraTitle, @NonNull ImageView productExtraTrash) {
    this.rootView = rootView;
    this.container = container;
    this.priceContainer = priceContainer;
    this.priceContainerHorizontal = priceContainerHorizontal;
    this.priceContainerVertical = priceContainerVertical;
    this.productExtraDivider = productExtraDivider;
    this.productExtraIcon = productExtraIcon;
    this.productExtraPriceHorizontal = productExtraPriceHorizontal;
    this.productExtraPriceVertical = productExtraPriceVertical;
    this.productExtraPriceWithoutDiscountHorizontal = productExtraPriceWithoutDiscountHorizontal;
    this.productExtraPriceWithoutDiscountVertical = productExtraPriceWithoutDiscountVertical;
    this.productExtraSubtitle = productExtraSubtitle;
    this.productExtraSwipe = productExtraSwipe;
    this.productExtraTitle = productExtraTitle;
    this.productExtraTrash = productExtraTrash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the FrameLayout root, not parent, is returned and cast in bind. The
    // manual attach below keeps attachToParent working.
    View root = inflater.inflate(LayoutIds.view_order_extra_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderExtraItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id always holds the id searched last, so breaking out
    // reports exactly one missing view. For example, if both productExtraIcon and
    // productExtraTrash are missing, the message names productExtraIcon, which is searched sixth.
    missingId: {
      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.priceContainer;
      FrameLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // Both orientation containers are required, and so are the discounted and undiscounted
      // prices for each. A layout that omits one orientation cannot be bound here and throws.
      // Hiding one orientation therefore has to leave its views in the tree.
      id = ViewIds.priceContainerHorizontal;
      LinearLayout priceContainerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (priceContainerHorizontal == null) {
        break missingId;
      }

      id = ViewIds.priceContainerVertical;
      LinearLayout priceContainerVertical = ViewBindings.findChildViewById(rootView, id);
      if (priceContainerVertical == null) {
        break missingId;
      }

      id = ViewIds.productExtraDivider;
      View productExtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (productExtraDivider == null) {
        break missingId;
      }

      id = ViewIds.productExtraIcon;
      ImageView productExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (productExtraIcon == null) {
        break missingId;
      }

      id = ViewIds.productExtraPriceHorizontal;
      AddonView productExtraPriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPriceHorizontal == null) {
        break missingId;
      }

      id = ViewIds.productExtraPriceVertical;
      AddonView productExtraPriceVertical = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPriceVertical == null) {
        break missingId;
      }

      id = ViewIds.productExtraPriceWithoutDiscountHorizontal;
      AddonView productExtraPriceWithoutDiscountHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPriceWithoutDiscountHorizontal == null) {
        break missingId;
      }

      id = ViewIds.productExtraPriceWithoutDiscountVertical;
      AddonView productExtraPriceWithoutDiscountVertical = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPriceWithoutDiscountVertical == null) {
        break missingId;
      }

      id = ViewIds.productExtraSubtitle;
      AddonView productExtraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productExtraSubtitle == null) {
        break missingId;
      }

      id = ViewIds.productExtraSwipe;
      // A view with this id that is not a SwipeLayout fails the inferred cast here with
      // ClassCastException, instead of reaching the missing-view exception.
      SwipeLayout productExtraSwipe = ViewBindings.findChildViewById(rootView, id);
      if (productExtraSwipe == null) {
        break missingId;
      }

      id = ViewIds.productExtraTitle;
      AddonView productExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (productExtraTitle == null) {
        break missingId;
      }

      id = ViewIds.productExtraTrash;
      ImageView productExtraTrash = ViewBindings.findChildViewById(rootView, id);
      if (productExtraTrash == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fourteen lookups succeed.
      return new OrderExtraItemBinding((FrameLayout) rootView, container, priceContainer,
          priceContainerHorizontal, priceContainerVertical, productExtraDivider, productExtraIcon,
          productExtraPriceHorizontal, productExtraPriceVertical,
          productExtraPriceWithoutDiscountHorizontal, productExtraPriceWithoutDiscountVertical,
          productExtraSubtitle, productExtraSwipe, productExtraTitle, productExtraTrash);
    }
    // getResourceName turns the integer id into a package:type/entry string for the message. The
    // thrown type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
