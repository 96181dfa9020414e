/*
 * Holds typed references to the views of a cookie settings screen: two main buttons, three consent
 * option views, a title, a subtitle and a back image. Both inflate overloads lead into bind. bind
 * resolves the eight children in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find. The fields are final and assigned once in the private
 * constructor, so a caller holding an instance can use every field without null checks. The root
 * is reachable only through getRoot.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CookieConsentOptionView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class CookieSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView acceptAllButtonView;

  @NonNull
  public final MainButtonView acceptSelectionsButtonView;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionFunctional;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionMarketing;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionRequired;

  @NonNull
  public final TextView cookieSettingSubtitle;

  @NonNull
  public final TextView cookieSettingTitle;

  @NonNull
  public final ImageView cookieSettingsButtonBack;

  private CookieSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView acceptAllButtonView,
      @NonNull MainButtonView acceptSelectionsButtonView,
      @NonNull CookieConsentOptionView cookieConsentOptionFunctional,
      @NonNull CookieConsentOptionView cookieConsentOptionMarketing,
      @NonNull CookieConsentOptionView cookieConsentOptionRequired,
      @NonNull TextView cookieSettingSubtitle, @NonNull TextView cookieSettingTitle,
      @NonNull ImageView cookieSettingsButtonBack) {
    this.rootView = rootView;
    this.acceptAllButtonView = acceptAllButtonView;
    this.acceptSelectionsButtonView = acceptSelectionsButtonView;
    this.cookieConsentOptionFunctional = cookieConsentOptionFunctional;
    this.cookieConsentOptionMarketing = cookieConsentOptionMarketing;
    this.cookieConsentOptionRequired = cookieConsentOptionRequired;
    this.cookieSettingSubtitle = cookieSettingSubtitle;
    this.cookieSettingTitle = cookieSettingTitle;
    this.cookieSettingsButtonBack = cookieSettingsButtonBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only borrows parent for layout params. When attaching is asked
    // for, it happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_cookie_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first gap. If both the marketing and the
    // required option are absent, only the marketing id is reported and the later views are never
    // searched. All eight lookups share the single exit after the block.
    missingId: {
      id = ViewIds.accept_all_button_view;
      // If a view with this id exists but is another class, the cast throws ClassCastException
      // rather than the missing-view error.
      MainButtonView acceptAllButtonView = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButtonView == null) {
        break missingId;
      }

      id = ViewIds.accept_selections_button_view;
      MainButtonView acceptSelectionsButtonView = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (acceptSelectionsButtonView == null) {
        break missingId;
      }

      id = ViewIds.cookie_consent_option_functional;
      CookieConsentOptionView cookieConsentOptionFunctional = (CookieConsentOptionView) ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionFunctional == null) {
        break missingId;
      }

      id = ViewIds.cookie_consent_option_marketing;
      CookieConsentOptionView cookieConsentOptionMarketing = (CookieConsentOptionView) ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionMarketing == null) {
        break missingId;
      }

      id = ViewIds.cookie_consent_option_required;
      CookieConsentOptionView cookieConsentOptionRequired = (CookieConsentOptionView) ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionRequired == null) {
        break missingId;
      }

      id = ViewIds.cookie_setting_subtitle;
      TextView cookieSettingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.cookie_setting_title;
      TextView cookieSettingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingTitle == null) {
        break missingId;
      }

      id = ViewIds.cookie_settings_button_back;
      ImageView cookieSettingsButtonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingsButtonBack == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CookieSettingsBinding((ConstraintLayout) rootView, acceptAllButtonView,
          acceptSelectionsButtonView, cookieConsentOptionFunctional, cookieConsentOptionMarketing,
          cookieConsentOptionRequired, cookieSettingSubtitle, cookieSettingTitle,
          cookieSettingsButtonBack);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    // Otherwise the message ends with the full name, for example package:id/cookie_setting_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
