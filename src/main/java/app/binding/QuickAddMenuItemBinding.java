/*
 * Gives the quick-add menu item screen typed access to fifteen view fields over a LinearLayout
 * root: fourteen children found by id, and one field that is the root itself. The inflate
 * overloads load the layout and hand the root to bind, which looks up each required child in turn.
 * The first null lookup breaks out and raises a NullPointerException carrying that view's resource
 * name, so a binding is only constructed when every field is non-null. After construction the
 * instance only holds references and does no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView;

public final class QuickAddMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextBadgeView badgeView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final GroceriesProductDetailsBottomView bottomView;

  @NonNull
  public final ProductCommentsCollapsedView collapsedCommentBox;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentWrapper;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final ParallaxView productImageView;

  @NonNull
  public final DescriptionView quickAddItemDescription;

  @NonNull
  public final View quickAddItemDivider;

  @NonNull
  public final TextView quickAddItemPrice;

  @NonNull
  public final TextView quickAddItemPriceWithoutDiscount;

  @NonNull
  public final TextView quickAddItemTitle;

  @NonNull
  public final ProductDetailsReportView reportView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private so that instances come only from bind, which checks every argument before passing it.
   */
  private QuickAddMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextBadgeView badgeView, @NonNull View bottomDivider,
      @NonNull GroceriesProductDetailsBottomView bottomView,
      @NonNull ProductCommentsCollapsedView collapsedCommentBox,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout contentWrapper,
      @NonNull LinearLayout coordinatorLayout, @NonNull ParallaxView productImageView,
      @NonNull DescriptionView quickAddItemDescription, @NonNull View quickAddItemDivider,
      @NonNull TextView quickAddItemPrice, @NonNull TextView quickAddItemPriceWithoutDiscount,
      @NonNull TextView quickAddItemTitle, @NonNull ProductDetailsReportView reportView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.bottomDivider = bottomDivider;
    this.bottomView = bottomView;
    this.collapsedCommentBox = collapsedCommentBox;
    this.contentContainer = contentContainer;
    this.contentWrapper = contentWrapper;
    this.coordinatorLayout = coordinatorLayout;
    this.productImageView = productImageView;
    this.quickAddItemDescription = quickAddItemDescription;
    this.quickAddItemDivider = quickAddItemDivider;
    this.quickAddItemPrice = quickAddItemPrice;
    this.quickAddItemPriceWithoutDiscount = quickAddItemPriceWithoutDiscount;
    this.quickAddItemTitle = quickAddItemTitle;
    this.reportView = reportView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAddMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAddMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand. This way the returned view is the
    // inflated layout itself rather than the parent, which bind needs so it can cast it to
    // LinearLayout.
    View root = inflater.inflate(LayoutIds.fragment_quick_add_menu_item, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked to attach, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAddMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching. For example, a layout lacking only reportView
    // passes the first twelve lookups and exits with id set to ViewIds.reportView.
    missingId: {
      id = ViewIds.badgeView;
      TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.bottomView;
      GroceriesProductDetailsBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.collapsedCommentBox;
      ProductCommentsCollapsedView collapsedCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (collapsedCommentBox == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.contentWrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root fills this field. The cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = ViewIds.productImageView;
      ParallaxView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.quickAddItemDescription;
      DescriptionView quickAddItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (quickAddItemDescription == null) {
        break missingId;
      }

      id = ViewIds.quickAddItemDivider;
      View quickAddItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickAddItemDivider == null) {
        break missingId;
      }

      id = ViewIds.quickAddItemPrice;
      TextView quickAddItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (quickAddItemPrice == null) {
        break missingId;
      }

      id = ViewIds.quickAddItemPriceWithoutDiscount;
      TextView quickAddItemPriceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (quickAddItemPriceWithoutDiscount == null) {
        break missingId;
      }

      id = ViewIds.quickAddItemTitle;
      TextView quickAddItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickAddItemTitle == null) {
        break missingId;
      }

      id = ViewIds.reportView;
      ProductDetailsReportView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every constructor argument
      // meets its NonNull annotation.
      return new QuickAddMenuItemBinding((LinearLayout) rootView, badgeView, bottomDivider,
          bottomView, collapsedCommentBox, contentContainer, contentWrapper, coordinatorLayout,
          productImageView, quickAddItemDescription, quickAddItemDivider, quickAddItemPrice,
          quickAddItemPriceWithoutDiscount, quickAddItemTitle, reportView, scrollView);
    }
    // The chain exits here only through break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
