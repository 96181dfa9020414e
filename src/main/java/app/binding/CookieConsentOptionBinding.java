/*
 * Binds one cookie-consent option row, inflated from LayoutIds.view_cookie_consent_option, to its
 * checkbox, title, subtitle and divider views. Each inflate overload inflates without attaching,
 * adds the root to the parent only when asked, and hands the root to bind. bind finds the four
 * children under the root in a fixed order and builds the immutable binding, or throws for the
 * first ID it cannot find. Because inflate(inflater) passes a null parent, rows made that way get
 * no layout params from a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CookieConsentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cookieConsentOptionCheckbox;

  @NonNull
  public final TextView cookieConsentOptionSubtitle;

  @NonNull
  public final TextView cookieConsentOptionTitle;

  /**
   * Kept as a plain View, so bind does no cast and any view type carrying the divider ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  private CookieConsentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cookieConsentOptionCheckbox,
      @NonNull TextView cookieConsentOptionSubtitle, @NonNull TextView cookieConsentOptionTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cookieConsentOptionCheckbox = cookieConsentOptionCheckbox;
    this.cookieConsentOptionSubtitle = cookieConsentOptionSubtitle;
    this.cookieConsentOptionTitle = cookieConsentOptionTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieConsentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieConsentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_cookie_consent_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieConsentOptionBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.cookie_consent_option_checkbox;
    // findChildViewById searches the root's descendants. The cast to CheckBox throws
    // ClassCastException if the view with this ID is of another type; a null result passes the
    // cast and reaches the check below.
    CheckBox cookieConsentOptionCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
    if (cookieConsentOptionCheckbox == null) {
      // Turns the numeric ID into its resource name, in package:type/entry form, so the exception
      // names the missing view instead of a bare integer.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.cookie_consent_option_subtitle;
    TextView cookieConsentOptionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (cookieConsentOptionSubtitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.cookie_consent_option_title;
    TextView cookieConsentOptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (cookieConsentOptionTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CookieConsentOptionBinding((ConstraintLayout) rootView, cookieConsentOptionCheckbox,
        cookieConsentOptionSubtitle, cookieConsentOptionTitle, divider);
  }
}
