/*
 * Binds the add-mobile-number layout, a ConstraintLayout root with a toolbar, a scroll container,
 * country code controls, a custom number input, an error text and a submit button, to typed public
 * fields. inflate creates the tree from fragment_add_mobile and passes it to bind. bind resolves
 * eleven children by id and reuses the root itself for rootConstraintLayout. If any required child
 * is absent, binding aborts with a NullPointerException naming its resource id, so the layout and
 * this class must keep the same ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * All twelve public fields are assigned once in the constructor and never change, so a binding
 * stays tied to the views of one inflation.
 */
public final class FragmentAddMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNumberDescriptionTextView;

  @NonNull
  public final TextView addNumberTitleTextView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final ConstraintLayout countryCodeConstraintLayout;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView countryFlagTextView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final CustomInputView mobileNumberTextInput;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final MainButtonView submitButton;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private FragmentAddMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNumberDescriptionTextView, @NonNull TextView addNumberTitleTextView,
      @NonNull ImageView arrowImageView, @NonNull NestedScrollView containerScrollView,
      @NonNull ConstraintLayout countryCodeConstraintLayout, @NonNull TextView countryCodeTextView,
      @NonNull TextView countryFlagTextView, @NonNull TextView errorMessageTextView,
      @NonNull CustomInputView mobileNumberTextInput,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull MainButtonView submitButton,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addNumberDescriptionTextView = addNumberDescriptionTextView;
    this.addNumberTitleTextView = addNumberTitleTextView;
    this.arrowImageView = arrowImageView;
    this.containerScrollView = containerScrollView;
    this.countryCodeConstraintLayout = countryCodeConstraintLayout;
    this.countryCodeTextView = countryCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.errorMessageTextView = errorMessageTextView;
    this.mobileNumberTextInput = mobileNumberTextInput;
    this.rootConstraintLayout = rootConstraintLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static FragmentAddMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // The explicit addView below does the attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_add_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMobileBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup sets id first so that, on a null result, the shared error path knows which
      // child was missing. For example, a layout without arrow_image_view fails after both text
      // views are found and reports arrow_image_view.
      id = ViewIds.add_number_description_text_view;
      TextView addNumberDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNumberDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.add_number_title_text_view;
      TextView addNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNumberTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.container_scroll_view;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = ViewIds.country_code_constraint_layout;
      ConstraintLayout countryCodeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.country_code_text_view;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.country_flag_text_view;
      TextView countryFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTextView == null) {
        break missingId;
      }

      id = ViewIds.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = ViewIds.mobile_number_text_input;
      CustomInputView mobileNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextInput == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself. id still holds
      // mobile_number_text_input here, which matters only if a later check fails, and each later
      // check sets id again first.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      // The same submit_button id is used in the edit-address-pin binding; the lookup searches
      // only within this root, so the shared id does not clash.
      id = ViewIds.submit_button;
      MainButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and rootConstraintLayout get the same root. The cast throws ClassCastException if
      // the layout's root type changes.
      return new FragmentAddMobileBinding((ConstraintLayout) rootView, addNumberDescriptionTextView,
          addNumberTitleTextView, arrowImageView, containerScrollView,
          countryCodeConstraintLayout, countryCodeTextView, countryFlagTextView,
          errorMessageTextView, mobileNumberTextInput, rootConstraintLayout, submitButton, toolbar);
    }
    // The message carries the resolved name rather than the raw integer, so the failing view is
    // readable in crash logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
