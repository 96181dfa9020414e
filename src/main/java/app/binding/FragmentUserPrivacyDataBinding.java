/*
 * Ties the privacy-data screen layout to typed fields. Either inflate method builds the tree from
 * LayoutIds.fragment_user_privacy_data and always routes it through bind. bind looks up thirteen
 * required children by id and hands them to the private constructor. The root must be a
 * RelativeLayout. The delete-account info block is wrapped in its own DeleteAccountTopInfoBinding
 * instead of being stored as a raw view. All fields are final and are set once, so each instance
 * keeps the references found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class FragmentUserPrivacyDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout alcoholOptinViewGroup;

  @NonNull
  public final CheckBox checkboxAlcoholOptin;

  @NonNull
  public final CheckBox checkboxMarketingOptin;

  @NonNull
  public final CheckBox checkboxTobaccoOptin;

  @NonNull
  public final Button deleteAccountButton;

  /**
   * Nested binding rather than a plain view, so the included block's own children are reached
   * through this object.
   */
  @NonNull
  public final DeleteAccountTopInfoBinding deleteAccountInfoLayout;

  @NonNull
  public final View fakeView;

  @NonNull
  public final LinearLayout fragmentUserPrivacyData;

  @NonNull
  public final ConstraintLayout marketingOptinViewGroup;

  @NonNull
  public final CustomSimpleToolbar privacyToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button sendPrivacyDataButton;

  @NonNull
  public final ConstraintLayout tobaccoOptinViewGroup;

  /**
   * Private, so instances come only from bind, which passes a view here only after it was found
   * non-null.
   */
  private FragmentUserPrivacyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout alcoholOptinViewGroup, @NonNull CheckBox checkboxAlcoholOptin,
      @NonNull CheckBox checkboxMarketingOptin, @NonNull CheckBox checkboxTobaccoOptin,
      @NonNull Button deleteAccountButton,
      @NonNull DeleteAccountTopInfoBinding deleteAccountInfoLayout, @NonNull View fakeView,
      @NonNull LinearLayout fragmentUserPrivacyData,
      @NonNull ConstraintLayout marketingOptinViewGroup,
      @NonNull CustomSimpleToolbar privacyToolbar, @NonNull NestedScrollView scrollView,
      @NonNull Button sendPrivacyDataButton, @NonNull ConstraintLayout tobaccoOptinViewGroup) {
    this.rootView = rootView;
    this.alcoholOptinViewGroup = alcoholOptinViewGroup;
    this.checkboxAlcoholOptin = checkboxAlcoholOptin;
    this.checkboxMarketingOptin = checkboxMarketingOptin;
    this.checkboxTobaccoOptin = checkboxTobaccoOptin;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountInfoLayout = deleteAccountInfoLayout;
    this.fakeView = fakeView;
    this.fragmentUserPrivacyData = fragmentUserPrivacyData;
    this.marketingOptinViewGroup = marketingOptinViewGroup;
    this.privacyToolbar = privacyToolbar;
    this.scrollView = scrollView;
    this.sendPrivacyDataButton = sendPrivacyDataButton;
    this.tobaccoOptinViewGroup = tobaccoOptinViewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPrivacyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPrivacyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still given so
    // the root gets layout params generated for that container, and attaching is done by hand
    // below. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_user_privacy_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so a layout lacking a required id fails here instead
    // of later when a field is used. Attachment has already happened by this point, so a tree that
    // fails binding stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserPrivacyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    // Lookups run in the fixed order below. If only the marketing checkbox is missing, the alcohol
    // group and alcohol checkbox are found first, then id holds checkbox_marketing_optin when the
    // break fires, and that name appears in the exception.
    missingId: {
      id = ViewIds.alcohol_optin_view_group;
      ConstraintLayout alcoholOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (alcoholOptinViewGroup == null) {
        break missingId;
      }

      id = ViewIds.checkbox_alcohol_optin;
      CheckBox checkboxAlcoholOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlcoholOptin == null) {
        break missingId;
      }

      id = ViewIds.checkbox_marketing_optin;
      CheckBox checkboxMarketingOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketingOptin == null) {
        break missingId;
      }

      id = ViewIds.checkbox_tobacco_optin;
      CheckBox checkboxTobaccoOptin = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTobaccoOptin == null) {
        break missingId;
      }

      id = ViewIds.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = ViewIds.delete_account_info_layout;
      View deleteAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoLayout == null) {
        break missingId;
      }
      // Binds the included block as soon as it is found, before the remaining lookups, so if this
      // nested bind throws, that exception propagates ahead of any check on the later ids.
      DeleteAccountTopInfoBinding binding_deleteAccountInfoLayout = DeleteAccountTopInfoBinding.bind(deleteAccountInfoLayout);

      id = ViewIds.fakeView;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = ViewIds.fragment_user_privacy_data;
      LinearLayout fragmentUserPrivacyData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserPrivacyData == null) {
        break missingId;
      }

      id = ViewIds.marketing_optin_view_group;
      ConstraintLayout marketingOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (marketingOptinViewGroup == null) {
        break missingId;
      }

      id = ViewIds.privacyToolbar;
      CustomSimpleToolbar privacyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (privacyToolbar == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.send_privacy_data_button;
      Button sendPrivacyDataButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPrivacyDataButton == null) {
        break missingId;
      }

      id = ViewIds.tobacco_optin_view_group;
      ConstraintLayout tobaccoOptinViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tobaccoOptinViewGroup == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child is found, so a root of another
      // type fails with ClassCastException, not with the missing-view message.
      return new FragmentUserPrivacyDataBinding((RelativeLayout) rootView, alcoholOptinViewGroup,
          checkboxAlcoholOptin, checkboxMarketingOptin, checkboxTobaccoOptin, deleteAccountButton,
          binding_deleteAccountInfoLayout, fakeView, fragmentUserPrivacyData,
          marketingOptinViewGroup, privacyToolbar, scrollView, sendPrivacyDataButton,
          tobaccoOptinViewGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
