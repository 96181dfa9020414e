/*
 * Turns one inflated layout into a holder of typed references to its root and five child views.
 * Both inflate overloads build the tree from LayoutIds.layout_bottom_sheet_csr and pass its root
 * to bind, which can also be called on a tree built elsewhere. bind looks up every child once, in
 * a fixed order, and either returns a complete holder or throws, so a returned holder never has a
 * null field. After that the holder only keeps the references and never searches the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * Holds references only; it does no inflation or lookup of its own, and every instance comes from
 * bind through the private constructor.
 */
public final class CsrBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, so callers reach the root only as the
   * LinearLayout type that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to MainButtonView, so if the view at that id has another class,
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MainButtonView csrConsentCloseBtn;

  @NonNull
  public final MainButtonView csrConsentDonateBtn;

  @NonNull
  public final ImageView csrConsentLogo;

  @NonNull
  public final TextView csrConsentSubtitle;

  @NonNull
  public final TextView csrConsentTitle;

  private CsrBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView csrConsentCloseBtn, @NonNull MainButtonView csrConsentDonateBtn,
      @NonNull ImageView csrConsentLogo, @NonNull TextView csrConsentSubtitle,
      @NonNull TextView csrConsentTitle) {
    this.rootView = rootView;
    this.csrConsentCloseBtn = csrConsentCloseBtn;
    this.csrConsentDonateBtn = csrConsentDonateBtn;
    this.csrConsentLogo = csrConsentLogo;
    this.csrConsentSubtitle = csrConsentSubtitle;
    this.csrConsentTitle = csrConsentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, so adding it to a window or dialog shows the same
    // tree the fields point into.
    return rootView;
  }

  @NonNull
  public static CsrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given so the inflater can build layout params for the root, but
    // attaching is left to the next step; if attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_csr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Lookups run from the root's children down, not on the root itself, and in this order, so
    // when both buttons are missing only the close button's id is reported.
    missingId: {
      id = ViewIds.csrConsentCloseBtn;
      MainButtonView csrConsentCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.csrConsentDonateBtn;
      MainButtonView csrConsentDonateBtn = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentDonateBtn == null) {
        break missingId;
      }

      id = ViewIds.csrConsentLogo;
      ImageView csrConsentLogo = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentLogo == null) {
        break missingId;
      }

      id = ViewIds.csrConsentSubtitle;
      TextView csrConsentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentSubtitle == null) {
        break missingId;
      }

      id = ViewIds.csrConsentTitle;
      TextView csrConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws a
      // ClassCastException here even when all five children were found.
      return new CsrBottomSheetBinding((LinearLayout) rootView, csrConsentCloseBtn,
          csrConsentDonateBtn, csrConsentLogo, csrConsentSubtitle, csrConsentTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that one
    // resource, in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
