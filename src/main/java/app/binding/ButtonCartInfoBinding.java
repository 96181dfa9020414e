/*
 * Binds the child views of a cart button layout (text, prices, item count, guidelines, a divider
 * and a progress wheel) into final fields. Unlike the other inflate forms, this one requires a
 * parent. The layout's views are inflated straight into that parent, and the parent itself becomes
 * the root, so getRoot returns the caller's ViewGroup rather than a new view. bind then resolves
 * each id in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException that carries that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ButtonCartInfoBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whatever ViewGroup the caller passed to
   * inflate, or whatever view was handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final ConstraintLayout buttonView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView finalPriceTextView;

  @NonNull
  public final TextView itemCountTextView;

  @NonNull
  public final TextView priceWithoutDiscountTextView;

  @NonNull
  public final ConstraintLayout pricesGroup;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final Guideline startGuideline;

  private ButtonCartInfoBinding(
      @NonNull View rootView,
      @NonNull View buttonDivider,
      @NonNull TextView buttonTextView,
      @NonNull ConstraintLayout buttonView,
      @NonNull Guideline endGuideline,
      @NonNull TextView finalPriceTextView,
      @NonNull TextView itemCountTextView,
      @NonNull TextView priceWithoutDiscountTextView,
      @NonNull ConstraintLayout pricesGroup,
      @NonNull ProgressWheel progressWheel,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.buttonTextView = buttonTextView;
    this.buttonView = buttonView;
    this.endGuideline = endGuideline;
    this.finalPriceTextView = finalPriceTextView;
    this.itemCountTextView = itemCountTextView;
    this.priceWithoutDiscountTextView = priceWithoutDiscountTextView;
    this.pricesGroup = pricesGroup;
    this.progressWheel = progressWheel;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent) {
    // Rejected up front because the inflated views need a container, and bind would otherwise be
    // handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and leaves no separate root
    // to return. Binding parent makes the lookups run over all of parent's descendants, including
    // the views just added.
    inflater.inflate(LayoutIds.view_button_cart_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonCartInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.button_divider;
      // The search walks parent's existing children as well, in child order. A view with the same
      // id that was already inside parent before inflation can therefore be matched instead of the
      // new one.
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both button_text_view and progress_wheel are missing,
      // only button_text_view is reported, because the block exits at the first null.
      id = ViewIds.button_text_view;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = ViewIds.button_view;
      ConstraintLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.final_price_text_view;
      TextView finalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.item_count_text_view;
      TextView itemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTextView == null) {
        break missingId;
      }

      id = ViewIds.price_without_discount_text_view;
      TextView priceWithoutDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscountTextView == null) {
        break missingId;
      }

      id = ViewIds.prices_group;
      ConstraintLayout pricesGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricesGroup == null) {
        break missingId;
      }

      id = ViewIds.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = ViewIds.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the binding is ever null.
      return new ButtonCartInfoBinding(rootView, buttonDivider, buttonTextView, buttonView,
          endGuideline, finalPriceTextView, itemCountTextView, priceWithoutDiscountTextView,
          pricesGroup, progressWheel, startGuideline);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
