/*
 * Wraps the cookie-consent drawer layout. `inflate` builds the view tree from
 * `R.layout.drawer_cookie_consent` and hands its root to `bind`. `bind` looks up five required
 * child views by id and stores them with the root in final fields. Callers that already hold an
 * inflated root can call `bind` directly. Either path throws `NullPointerException` naming the
 * first id it cannot find, so a returned binding has every field set.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class DrawerCookieConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView acceptAllButtonView;

  @NonNull
  public final MainButtonView infoAndSettingsButtonView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView titleIllustration;

  @NonNull
  public final TextView titleTextView;

  private DrawerCookieConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView acceptAllButtonView,
      @NonNull MainButtonView infoAndSettingsButtonView, @NonNull TextView subtitleTextView,
      @NonNull ImageView titleIllustration, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptAllButtonView = acceptAllButtonView;
    this.infoAndSettingsButtonView = infoAndSettingsButtonView;
    this.subtitleTextView = subtitleTextView;
    this.titleIllustration = titleIllustration;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerCookieConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no container to produce params for, and
    // nothing is attached, so the caller must add `getRoot()` to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerCookieConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, `inflate` returns the layout's own root rather than `parent`, and
    // that root is what `bind` needs. `parent` is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.drawer_cookie_consent, parent, false);
    // A true flag needs a non-null `parent`, since this line calls `addView` on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerCookieConsentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before searching. For example, if `subtitle_text_view` is absent,
      // both buttons are found, `id` then holds the subtitle id, and the two title views are never
      // searched.
      id = ViewIds.accept_all_button_view;
      MainButtonView acceptAllButtonView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButtonView == null) {
        break missingId;
      }

      id = ViewIds.info_and_settings_button_view;
      MainButtonView infoAndSettingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (infoAndSettingsButtonView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_illustration;
      ImageView titleIllustration = ViewBindings.findChildViewById(rootView, id);
      if (titleIllustration == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `ConstraintLayout`; any other root fails here
      // with `ClassCastException`, after all lookups have succeeded.
      return new DrawerCookieConsentBinding((ConstraintLayout) rootView, acceptAllButtonView,
          infoAndSettingsButtonView, subtitleTextView, titleIllustration, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
