/*
 * Gives typed, non-null access to the 27 child views of the fragment_address_details layout, whose
 * root is a LinearLayout. A holder is made only through bind. The inflate overloads inflate the
 * layout and pass its root to bind, and callers with an already inflated tree can call bind
 * directly. bind searches the tree for each id in a fixed order, and the first id not found stops
 * the search and raises a NullPointerException naming that resource. Every field is final and set
 * once by the private constructor, so a holder always refers to the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AddressTypeSelectionView;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class FragmentAddressDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView addressDetailsButtonContinue;

  @NonNull
  public final LinearLayout addressDetailsContainerCountryCode;

  @NonNull
  public final LinearLayout addressDetailsContainerHeader;

  /**
   * Declared as plain View, as are elevationView, fragmentAddressDetailsToolbar and
   * statusBarPlaceholder below, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View addressDetailsHeaderAnchorView;

  @NonNull
  public final NestedScrollView addressDetailsScrollview;

  @NonNull
  public final TextView addressDetailsTextviewCountryCode;

  @NonNull
  public final TextView addressDetailsTextviewDetailsTitle;

  @NonNull
  public final TextView addressDetailsTextviewFlag;

  @NonNull
  public final TextView addressDetailsTextviewSubtitle;

  @NonNull
  public final TextView addressDetailsTextviewTitle;

  @NonNull
  public final CustomCommentBox addressDetailsViewComment;

  @NonNull
  public final CustomInputView addressDetailsViewDoorbell;

  @NonNull
  public final CustomInputView addressDetailsViewFloor;

  @NonNull
  public final CustomInputView addressDetailsViewPhoneNumber;

  @NonNull
  public final AddressTypeSelectionView addressTypeSelectionView;

  @NonNull
  public final ConstraintLayout editAddressViewsContainer;

  @NonNull
  public final TextView editPinTextView;

  @NonNull
  public final View elevationView;

  @NonNull
  public final View fragmentAddressDetailsToolbar;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView pinIndicatorTextView;

  @NonNull
  public final ImageView pinIndicatorView;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentAddressDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView addressDetailsButtonContinue,
      @NonNull LinearLayout addressDetailsContainerCountryCode,
      @NonNull LinearLayout addressDetailsContainerHeader,
      @NonNull View addressDetailsHeaderAnchorView,
      @NonNull NestedScrollView addressDetailsScrollview,
      @NonNull TextView addressDetailsTextviewCountryCode,
      @NonNull TextView addressDetailsTextviewDetailsTitle,
      @NonNull TextView addressDetailsTextviewFlag,
      @NonNull TextView addressDetailsTextviewSubtitle,
      @NonNull TextView addressDetailsTextviewTitle,
      @NonNull CustomCommentBox addressDetailsViewComment,
      @NonNull CustomInputView addressDetailsViewDoorbell,
      @NonNull CustomInputView addressDetailsViewFloor,
      @NonNull CustomInputView addressDetailsViewPhoneNumber,
      @NonNull AddressTypeSelectionView addressTypeSelectionView,
      @NonNull ConstraintLayout editAddressViewsContainer, @NonNull TextView editPinTextView,
      @NonNull View elevationView, @NonNull View fragmentAddressDetailsToolbar,
      @NonNull CommonMapView mapView, @NonNull FrameLayout mapViewContainer,
      @NonNull MotionLayout motionLayout, @NonNull TextView pinIndicatorTextView,
      @NonNull ImageView pinIndicatorView, @NonNull View statusBarPlaceholder,
      @NonNull ImageView toolbarBackBtn, @NonNull TextView toolbarTitle) {
    // Each assignment stores the reference bind found under the matching local name; no view is
    // created or changed here.
    this.rootView = rootView;
    this.addressDetailsButtonContinue = addressDetailsButtonContinue;
    this.addressDetailsContainerCountryCode = addressDetailsContainerCountryCode;
    this.addressDetailsContainerHeader = addressDetailsContainerHeader;
    this.addressDetailsHeaderAnchorView = addressDetailsHeaderAnchorView;
    this.addressDetailsScrollview = addressDetailsScrollview;
    this.addressDetailsTextviewCountryCode = addressDetailsTextviewCountryCode;
    this.addressDetailsTextviewDetailsTitle = addressDetailsTextviewDetailsTitle;
    this.addressDetailsTextviewFlag = addressDetailsTextviewFlag;
    this.addressDetailsTextviewSubtitle = addressDetailsTextviewSubtitle;
    this.addressDetailsTextviewTitle = addressDetailsTextviewTitle;
    this.addressDetailsViewComment = addressDetailsViewComment;
    this.addressDetailsViewDoorbell = addressDetailsViewDoorbell;
    this.addressDetailsViewFloor = addressDetailsViewFloor;
    this.addressDetailsViewPhoneNumber = addressDetailsViewPhoneNumber;
    this.addressTypeSelectionView = addressTypeSelectionView;
    this.editAddressViewsContainer = editAddressViewsContainer;
    this.editPinTextView = editPinTextView;
    this.elevationView = elevationView;
    this.fragmentAddressDetailsToolbar = fragmentAddressDetailsToolbar;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.motionLayout = motionLayout;
    this.pinIndicatorTextView = pinIndicatorTextView;
    this.pinIndicatorView = pinIndicatorView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override, so callers get the root as a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into container
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching happens in the
    // addView call, so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(LayoutIds.fragment_address_details, parent, false);
    if (attachToParent) {
      // addView keeps the layout params the root received from this parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressDetailsBinding bind(@NonNull View rootView) {
    // Records the id being searched, so that after a break it identifies which view was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it. Reaching
    // the return at the end of the block means all 27 views were found.
    missingId: {
      id = ViewIds.address_details_button_continue;
      // findChildViewById searches the descendants of the root's children rather than the root
      // itself, so how deep a view sits in the tree does not matter.
      MainButtonView addressDetailsButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsButtonContinue == null) {
        break missingId;
      }

      // Several ids, like this one, use snake_case names while the matching locals and fields use
      // camelCase, so search by the converted spelling when tracing a field to its id.
      id = ViewIds.address_details_container_country_code;
      LinearLayout addressDetailsContainerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsContainerCountryCode == null) {
        break missingId;
      }

      id = ViewIds.address_details_container_header;
      LinearLayout addressDetailsContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsContainerHeader == null) {
        break missingId;
      }

      id = ViewIds.addressDetailsHeaderAnchorView;
      View addressDetailsHeaderAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsHeaderAnchorView == null) {
        break missingId;
      }

      id = ViewIds.address_details_scrollview;
      NestedScrollView addressDetailsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsScrollview == null) {
        break missingId;
      }

      id = ViewIds.address_details_textview_country_code;
      TextView addressDetailsTextviewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextviewCountryCode == null) {
        break missingId;
      }

      id = ViewIds.address_details_textview_details_title;
      TextView addressDetailsTextviewDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextviewDetailsTitle == null) {
        break missingId;
      }

      id = ViewIds.address_details_textview_flag;
      TextView addressDetailsTextviewFlag = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextviewFlag == null) {
        break missingId;
      }

      id = ViewIds.address_details_textview_subtitle;
      TextView addressDetailsTextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextviewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.address_details_textview_title;
      TextView addressDetailsTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextviewTitle == null) {
        break missingId;
      }

      id = ViewIds.address_details_view_comment;
      CustomCommentBox addressDetailsViewComment = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsViewComment == null) {
        break missingId;
      }

      id = ViewIds.address_details_view_doorbell;
      CustomInputView addressDetailsViewDoorbell = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsViewDoorbell == null) {
        break missingId;
      }

      id = ViewIds.address_details_view_floor;
      CustomInputView addressDetailsViewFloor = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsViewFloor == null) {
        break missingId;
      }

      id = ViewIds.address_details_view_phone_number;
      CustomInputView addressDetailsViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsViewPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.address_type_selection_view;
      AddressTypeSelectionView addressTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.editAddressViewsContainer;
      ConstraintLayout editAddressViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAddressViewsContainer == null) {
        break missingId;
      }

      id = ViewIds.editPinTextView;
      TextView editPinTextView = ViewBindings.findChildViewById(rootView, id);
      if (editPinTextView == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.fragmentAddressDetailsToolbar;
      View fragmentAddressDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddressDetailsToolbar == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several views are missing.
      // With both mapView and toolbarTitle absent, the message names mapView because it is
      // searched first.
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

      // If the view under this id exists but is not a MotionLayout, the assignment throws
      // ClassCastException instead of taking the missing-id path.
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

      id = ViewIds.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every argument the constructor needs is non-null.
      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Binding any other view type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentAddressDetailsBinding((LinearLayout) rootView, addressDetailsButtonContinue,
          addressDetailsContainerCountryCode, addressDetailsContainerHeader,
          addressDetailsHeaderAnchorView, addressDetailsScrollview, addressDetailsTextviewCountryCode,
          addressDetailsTextviewDetailsTitle, addressDetailsTextviewFlag,
          addressDetailsTextviewSubtitle, addressDetailsTextviewTitle, addressDetailsViewComment,
          addressDetailsViewDoorbell, addressDetailsViewFloor, addressDetailsViewPhoneNumber,
          addressTypeSelectionView, editAddressViewsContainer, editPinTextView, elevationView,
          fragmentAddressDetailsToolbar, mapView, mapViewContainer, motionLayout, pinIndicatorTextView,
          pinIndicatorView, statusBarPlaceholder, toolbarBackBtn, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a missing
    // layout view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
