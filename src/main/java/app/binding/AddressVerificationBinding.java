/*
 * Holds typed references to the views of the address verification layout, so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up each of the eleven child views by id in a fixed order. Only when every
 * one is found does it call the private constructor, which stores the root and the eleven views in
 * final fields. getRoot then returns that root layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AddressTypeSelectionView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

@SuppressWarnings("all")
public final class AddressVerificationBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor. All are non-null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final AddressTypeSelectionView addressTypeSelectionView;

  @NonNull
  public final MainButtonView addressVerificationButtonConfirm;

  @NonNull
  public final NestedScrollView addressVerificationScrollView;

  @NonNull
  public final CustomSimpleToolbar addressVerificationToolbar;

  @NonNull
  public final CustomInputView addressVerificationViewArea;

  @NonNull
  public final CustomInputView addressVerificationViewCity;

  @NonNull
  public final TextView addressVerificationViewError;

  @NonNull
  public final TextView addressVerificationViewInfo;

  @NonNull
  public final CustomInputView addressVerificationViewNumber;

  @NonNull
  public final CustomInputView addressVerificationViewStreet;

  @NonNull
  public final CustomInputView addressVerificationViewZip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only assigns the arguments to fields.
   */
  private AddressVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressTypeSelectionView addressTypeSelectionView,
      @NonNull MainButtonView addressVerificationButtonConfirm,
      @NonNull NestedScrollView addressVerificationScrollView,
      @NonNull CustomSimpleToolbar addressVerificationToolbar,
      @NonNull CustomInputView addressVerificationViewArea,
      @NonNull CustomInputView addressVerificationViewCity,
      @NonNull TextView addressVerificationViewError,
      @NonNull TextView addressVerificationViewInfo,
      @NonNull CustomInputView addressVerificationViewNumber,
      @NonNull CustomInputView addressVerificationViewStreet,
      @NonNull CustomInputView addressVerificationViewZip) {
    this.rootView = rootView;
    this.addressTypeSelectionView = addressTypeSelectionView;
    this.addressVerificationButtonConfirm = addressVerificationButtonConfirm;
    this.addressVerificationScrollView = addressVerificationScrollView;
    this.addressVerificationToolbar = addressVerificationToolbar;
    this.addressVerificationViewArea = addressVerificationViewArea;
    this.addressVerificationViewCity = addressVerificationViewCity;
    this.addressVerificationViewError = addressVerificationViewError;
    this.addressVerificationViewInfo = addressVerificationViewInfo;
    this.addressVerificationViewNumber = addressVerificationViewNumber;
    this.addressVerificationViewStreet = addressVerificationViewStreet;
    this.addressVerificationViewZip = addressVerificationViewZip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // so the root's own layout size attributes are not applied until a parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and done by hand below, so the same root view is bound either way.
    View root = inflater.inflate(LayoutIds.fragment_address_verification, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The return at the end of this block is its only normal exit. Reaching the statements after
    // the block means a break happened, and id still holds the id of the failed lookup.
    missingId: {
      id = ViewIds.address_type_selection_view;
      // findChildViewById returns null rather than throwing when nothing matches. The result is
      // cast to the variable's declared type, so a view of another class with this id would throw
      // ClassCastException.
      AddressTypeSelectionView addressTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.address_verification_button_confirm;
      MainButtonView addressVerificationButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationButtonConfirm == null) {
        break missingId;
      }

      id = ViewIds.address_verification_scroll_view;
      NestedScrollView addressVerificationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationScrollView == null) {
        break missingId;
      }

      id = ViewIds.address_verification_toolbar;
      CustomSimpleToolbar addressVerificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationToolbar == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_area;
      CustomInputView addressVerificationViewArea = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewArea == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_city;
      CustomInputView addressVerificationViewCity = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewCity == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_error;
      TextView addressVerificationViewError = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewError == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_info;
      TextView addressVerificationViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewInfo == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_number;
      CustomInputView addressVerificationViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewNumber == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_street;
      CustomInputView addressVerificationViewStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewStreet == null) {
        break missingId;
      }

      id = ViewIds.address_verification_view_zip;
      CustomInputView addressVerificationViewZip = ViewBindings.findChildViewById(rootView, id);
      if (addressVerificationViewZip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all eleven lookups have succeeded.
      return new AddressVerificationBinding((ConstraintLayout) rootView, addressTypeSelectionView,
          addressVerificationButtonConfirm, addressVerificationScrollView,
          addressVerificationToolbar, addressVerificationViewArea, addressVerificationViewCity,
          addressVerificationViewError, addressVerificationViewInfo, addressVerificationViewNumber,
          addressVerificationViewStreet, addressVerificationViewZip);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if the
    // street and zip views are both absent, the street lookup runs first, so id holds
    // address_verification_view_street and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
