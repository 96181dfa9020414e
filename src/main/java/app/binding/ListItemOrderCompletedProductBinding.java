/*
 * Gives typed, final references to the nineteen child views of the
 * list_item_order_completed_product layout plus its FrameLayout root. inflate builds that layout,
 * optionally adds it to a parent and delegates to bind, which can also be called directly on a
 * root inflated elsewhere. bind looks up each child in a fixed order and stops at the first absent
 * one. The exception therefore names the earliest missing ID in that order. Once built, the
 * binding never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

public final class ListItemOrderCompletedProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView comboInfoTextView;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewCombo;

  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final ImageView productCopy;

  @NonNull
  public final ImageView productEdit;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPriceBeforeDiscount;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productSubtitleComment;

  /**
   * Declared with the SwipeLayout type, so the view under this ID must be of that class or bind
   * fails with a cast error.
   */
  @NonNull
  public final SwipeLayout productSwipe;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ImageView productTrash;

  /**
   * Custom view classes; bind only locates them and does no setup on them, so any configuration is
   * left to the caller.
   */
  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final CompactQuickAddView quickAddView;

  @NonNull
  public final LinearLayout replacedItemsContainer;

  @NonNull
  public final LinearLayout subtitleContainer;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling.
   */
  private ListItemOrderCompletedProductBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView comboInfoTextView, @NonNull View divider,
      @NonNull ImageView imageViewCombo, @NonNull ConstraintLayout productContainer,
      @NonNull ImageView productCopy, @NonNull ImageView productEdit,
      @NonNull ImageView productImageView, @NonNull TextView productPrice,
      @NonNull TextView productPriceBeforeDiscount, @NonNull TextView productSubtitle,
      @NonNull TextView productSubtitleComment, @NonNull SwipeLayout productSwipe,
      @NonNull TextView productTitle, @NonNull ImageView productTrash,
      @NonNull ProductQuantityView quantityView, @NonNull CompactQuickAddView quickAddView,
      @NonNull LinearLayout replacedItemsContainer, @NonNull LinearLayout subtitleContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.comboInfoTextView = comboInfoTextView;
    this.divider = divider;
    this.imageViewCombo = imageViewCombo;
    this.productContainer = productContainer;
    this.productCopy = productCopy;
    this.productEdit = productEdit;
    this.productImageView = productImageView;
    this.productPrice = productPrice;
    this.productPriceBeforeDiscount = productPriceBeforeDiscount;
    this.productSubtitle = productSubtitle;
    this.productSubtitleComment = productSubtitleComment;
    this.productSwipe = productSwipe;
    this.productTitle = productTitle;
    this.productTrash = productTrash;
    this.quantityView = quantityView;
    this.quickAddView = quickAddView;
    this.replacedItemsContainer = replacedItemsContainer;
    this.subtitleContainer = subtitleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately keeps the parent's layout parameters while
    // letting attachToParent decide; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.list_item_order_completed_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so a view of another class under an ID surfaces as a
      // ClassCastException at the assignment, not as the missing-view exception below.
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Every later lookup first overwrites id, so on a break id always holds the ID that was just
      // looked up and not found.
      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.image_view_combo;
      ImageView imageViewCombo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCombo == null) {
        break missingId;
      }

      id = ViewIds.productContainer;
      ConstraintLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = ViewIds.productCopy;
      ImageView productCopy = ViewBindings.findChildViewById(rootView, id);
      if (productCopy == null) {
        break missingId;
      }

      id = ViewIds.productEdit;
      ImageView productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = ViewIds.productPriceBeforeDiscount;
      TextView productPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBeforeDiscount == null) {
        break missingId;
      }

      id = ViewIds.productSubtitle;
      TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = ViewIds.productSubtitleComment;
      TextView productSubtitleComment = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitleComment == null) {
        break missingId;
      }

      // The lookup searches below the root, so a SwipeLayout wrapping other views is found the
      // same way as a leaf view.
      id = ViewIds.productSwipe;
      SwipeLayout productSwipe = ViewBindings.findChildViewById(rootView, id);
      if (productSwipe == null) {
        break missingId;
      }

      id = ViewIds.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = ViewIds.productTrash;
      ImageView productTrash = ViewBindings.findChildViewById(rootView, id);
      if (productTrash == null) {
        break missingId;
      }

      id = ViewIds.quantityView;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quickAddView;
      CompactQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      id = ViewIds.replaced_items_container;
      LinearLayout replacedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemsContainer == null) {
        break missingId;
      }

      id = ViewIds.subtitleContainer;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups passed; the FrameLayout cast is the last check, and
      // a root of another class throws ClassCastException here.
      return new ListItemOrderCompletedProductBinding((FrameLayout) rootView, barrier,
          comboInfoTextView, divider, imageViewCombo, productContainer, productCopy, productEdit,
          productImageView, productPrice, productPriceBeforeDiscount, productSubtitle,
          productSubtitleComment, productSwipe, productTitle, productTrash, quantityView,
          quickAddView, replacedItemsContainer, subtitleContainer);
    }
    // Runs only after a break. For example, if productPrice is absent, the eight earlier lookups
    // passed and id equals ViewIds.productPrice, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing rather than by returning a partly filled binding, so
    // callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
