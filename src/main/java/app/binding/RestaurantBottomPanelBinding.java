/*
 * Binds the restaurant bottom panel, whose views are inflated straight into a parent the caller
 * supplies, so that parent serves as the binding's root. inflate adds the panel's views to the
 * parent and then calls bind on it, and bind looks up fourteen views by id in a fixed order. The
 * Google Pay and Revolut Pay buttons are wrapped by their own binding classes, whose bind runs as
 * soon as each button is found. Binding either succeeds with every view present or stops at the
 * first missing id with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.TargetProgressView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecBottomPanelView;

public final class RestaurantBottomPanelBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever parent inflate received, and nothing here
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ButtonCartInfoView buttonCartInfoView;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a view, so the button's inner views are reached through its own
   * fields.
   */
  @NonNull
  public final PayWithGooglepayButtonBinding googlePayButton;

  @NonNull
  public final ConstraintLayout googlePayButtonContainer;

  @NonNull
  public final MainButtonView moreButton;

  @NonNull
  public final ConstraintLayout jalnetecTopInfoContainerConstraintLayout;

  @NonNull
  public final JalnetecBottomPanelView jalnetecView;

  @NonNull
  public final FrameLayout revolutContainer;

  @NonNull
  public final RevolutPayButtonBinding revolutPayButton;

  @NonNull
  public final TargetProgressView targetView;

  @NonNull
  public final ImageView topInfoImageView;

  @NonNull
  public final Group topInfoSectionGroup;

  @NonNull
  public final TextView topInfoTextView;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private RestaurantBottomPanelBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ButtonCartInfoView buttonCartInfoView,
      @NonNull View divider, @NonNull PayWithGooglepayButtonBinding googlePayButton,
      @NonNull ConstraintLayout googlePayButtonContainer, @NonNull MainButtonView moreButton,
      @NonNull ConstraintLayout jalnetecTopInfoContainerConstraintLayout,
      @NonNull JalnetecBottomPanelView jalnetecView, @NonNull FrameLayout revolutContainer,
      @NonNull RevolutPayButtonBinding revolutPayButton, @NonNull TargetProgressView targetView,
      @NonNull ImageView topInfoImageView, @NonNull Group topInfoSectionGroup,
      @NonNull TextView topInfoTextView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.buttonCartInfoView = buttonCartInfoView;
    this.divider = divider;
    this.googlePayButton = googlePayButton;
    this.googlePayButtonContainer = googlePayButtonContainer;
    this.moreButton = moreButton;
    this.jalnetecTopInfoContainerConstraintLayout = jalnetecTopInfoContainerConstraintLayout;
    this.jalnetecView = jalnetecView;
    this.revolutContainer = revolutContainer;
    this.revolutPayButton = revolutPayButton;
    this.targetView = targetView;
    this.topInfoImageView = topInfoImageView;
    this.topInfoSectionGroup = topInfoSectionGroup;
    this.topInfoTextView = topInfoTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // here with the message parent, not somewhere inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no detached tree
    // and no attachToParent choice as in the other bindings.
    inflater.inflate(LayoutIds.view_restaurant_bottom_panel, parent);
    // bind receives the parent, not a freshly inflated root, so the lookups search everything
    // under parent, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static RestaurantBottomPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bottom_container;
      // Lookups run in the order the fields are declared, which decides which id is reported when
      // several are absent.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.button_cart_info_view;
      ButtonCartInfoView buttonCartInfoView = ViewBindings.findChildViewById(rootView, id);
      if (buttonCartInfoView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.google_pay_button;
      // Looked up as a plain View because it only serves as the root of the nested layout that the
      // next line binds.
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // any later id here is checked.
      PayWithGooglepayButtonBinding binding_googlePayButton = PayWithGooglepayButtonBinding.bind(googlePayButton);

      id = ViewIds.google_pay_button_container;
      ConstraintLayout googlePayButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.more_button;
      MainButtonView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_top_info_container_constraint_layout;
      ConstraintLayout jalnetecTopInfoContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTopInfoContainerConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_view;
      JalnetecBottomPanelView jalnetecView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecView == null) {
        break missingId;
      }

      id = ViewIds.revolut_container;
      FrameLayout revolutContainer = ViewBindings.findChildViewById(rootView, id);
      if (revolutContainer == null) {
        break missingId;
      }

      id = ViewIds.revolut_pay_button;
      View revolutPayButton = ViewBindings.findChildViewById(rootView, id);
      if (revolutPayButton == null) {
        break missingId;
      }
      // This follows the Google Pay pattern: the view found becomes the root of a
      // RevolutPayButtonBinding.
      RevolutPayButtonBinding binding_revolutPayButton = RevolutPayButtonBinding.bind(revolutPayButton);

      id = ViewIds.target_view;
      TargetProgressView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = ViewIds.top_info_image_view;
      ImageView topInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoImageView == null) {
        break missingId;
      }

      id = ViewIds.top_info_section_group;
      Group topInfoSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (topInfoSectionGroup == null) {
        break missingId;
      }

      id = ViewIds.top_info_text_view;
      TextView topInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the two nested bindings standing in for the
      // raw views found for them.
      return new RestaurantBottomPanelBinding(rootView, bottomContainer, buttonCartInfoView,
          divider, binding_googlePayButton, googlePayButtonContainer, moreButton,
          jalnetecTopInfoContainerConstraintLayout, jalnetecView, revolutContainer,
          binding_revolutPayButton, targetView, topInfoImageView, topInfoSectionGroup,
          topInfoTextView);
    }
    // id is the last value assigned before the break, so it names the first view or nested root
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
