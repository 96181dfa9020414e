/*
 * Gives typed access to the twenty-one required children of a LinearLayout screen, including a
 * MotionLayout, a NestedScrollView, a CommonMapView, a MainButtonView, a CustomCommentBox and
 * several text and image views. inflate builds the layout and delegates to bind, which looks up
 * each child in a fixed order and builds the binding only when all are present. Because
 * findViewById-style searches descend through nested groups, children inside the MotionLayout or
 * scroll container are resolved straight from the root. A missing child ends the bind with a
 * NullPointerException naming the first id not found.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TakeawayBinding implements ViewBinding {
  /**
   * Stored only after bind casts the passed view to LinearLayout, which is done after all child
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom CustomCommentBox; the view under this id must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CustomCommentBox commentView;

  @NonNull
  public final TextView commentViewTitle;

  @NonNull
  public final MainButtonView continueButton;

  @NonNull
  public final ConstraintLayout deliveryMethodTakeawayViews;

  @NonNull
  public final TextView descriptionAddressTextView;

  @NonNull
  public final TextView descriptionAddressTitle;

  /**
   * Typed as plain View, so any widget under this id passes the lookup, but only the View API is
   * reachable without a cast.
   */
  @NonNull
  public final View elevationView;

  /**
   * Also a plain View; no narrower type is required by the lookup, so whatever widget the layout
   * declares under this id is accepted.
   */
  @NonNull
  public final View fragmentTakeawayToolbar;

  /**
   * Only the reference to this CommonMapView is kept; nothing in this class forwards lifecycle
   * calls to it.
   */
  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final FrameLayout mapViewContainer;

  /**
   * Held as MotionLayout, so the view under this id must be that class or a subclass; transitions
   * on it are driven by the binding's user.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView pinIndicatorTextView;

  @NonNull
  public final ImageView pinIndicatorView;

  /**
   * Held as NestedScrollView; scroll state lives in the view itself, not in this binding.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout shopHeaderContainer;

  @NonNull
  public final View shopHeaderContainerAnchor;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final CircleImageView storeLogoImageView;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null; the
   * constructor performs no checks of its own.
   */
  private TakeawayBinding(@NonNull LinearLayout rootView, @NonNull CustomCommentBox commentView,
      @NonNull TextView commentViewTitle, @NonNull MainButtonView continueButton,
      @NonNull ConstraintLayout deliveryMethodTakeawayViews,
      @NonNull TextView descriptionAddressTextView, @NonNull TextView descriptionAddressTitle,
      @NonNull View elevationView, @NonNull View fragmentTakeawayToolbar,
      @NonNull CommonMapView mapView, @NonNull FrameLayout mapViewContainer,
      @NonNull MotionLayout motionLayout, @NonNull TextView pinIndicatorTextView,
      @NonNull ImageView pinIndicatorView, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout shopHeaderContainer, @NonNull View shopHeaderContainerAnchor,
      @NonNull View statusBarPlaceholder, @NonNull CircleImageView storeLogoImageView,
      @NonNull TextView storeTitleTextView, @NonNull ImageView toolbarBackBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.commentViewTitle = commentViewTitle;
    this.continueButton = continueButton;
    this.deliveryMethodTakeawayViews = deliveryMethodTakeawayViews;
    this.descriptionAddressTextView = descriptionAddressTextView;
    this.descriptionAddressTitle = descriptionAddressTitle;
    this.elevationView = elevationView;
    this.fragmentTakeawayToolbar = fragmentTakeawayToolbar;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.motionLayout = motionLayout;
    this.pinIndicatorTextView = pinIndicatorTextView;
    this.pinIndicatorView = pinIndicatorView;
    this.scrollContainer = scrollContainer;
    this.shopHeaderContainer = shopHeaderContainer;
    this.shopHeaderContainerAnchor = shopHeaderContainerAnchor;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.storeLogoImageView = storeLogoImageView;
    this.storeTitleTextView = storeTitleTextView;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-generated layout params and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the fragment root that bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_takeaway, parent, false);
    // A true flag with a null parent would fail at addView, so callers must pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-one ids with matching types, not only one
   * built by inflate above.
   */
  @NonNull
  public static TakeawayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id first, so on a break the id variable already names the view that was
    // not found.
    missingId: {
      id = ViewIds.commentView;
      CustomCommentBox commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = ViewIds.commentViewTitle;
      TextView commentViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentViewTitle == null) {
        break missingId;
      }

      id = ViewIds.continueButton;
      MainButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.deliveryMethodTakeawayViews;
      ConstraintLayout deliveryMethodTakeawayViews = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodTakeawayViews == null) {
        break missingId;
      }

      id = ViewIds.descriptionAddressTextView;
      TextView descriptionAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAddressTextView == null) {
        break missingId;
      }

      id = ViewIds.descriptionAddressTitle;
      TextView descriptionAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAddressTitle == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.fragmentTakeawayToolbar;
      View fragmentTakeawayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTakeawayToolbar == null) {
        break missingId;
      }

      id = ViewIds.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.mapViewContainer;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = ViewIds.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = ViewIds.pinIndicatorTextView;
      TextView pinIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorTextView == null) {
        break missingId;
      }

      id = ViewIds.pinIndicatorView;
      ImageView pinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorView == null) {
        break missingId;
      }

      id = ViewIds.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.shopHeaderContainer;
      ConstraintLayout shopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderContainer == null) {
        break missingId;
      }

      id = ViewIds.shopHeaderContainerAnchor;
      View shopHeaderContainerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderContainerAnchor == null) {
        break missingId;
      }

      id = ViewIds.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.storeLogoImageView;
      CircleImageView storeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one checks passed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new TakeawayBinding((LinearLayout) rootView, commentView, commentViewTitle,
          continueButton, deliveryMethodTakeawayViews, descriptionAddressTextView,
          descriptionAddressTitle, elevationView, fragmentTakeawayToolbar, mapView, mapViewContainer,
          motionLayout, pinIndicatorTextView, pinIndicatorView, scrollContainer,
          shopHeaderContainer, shopHeaderContainerAnchor, statusBarPlaceholder, storeLogoImageView,
          storeTitleTextView, toolbarBackBtn, toolbarTitle);
    }
    // Only the first gap is reported: if mapView and toolbarTitle were both absent, the mapView
    // check runs first and the message names only its id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the package:type/name form returned by getResourceName, so the layout
    // resource can be located from it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
