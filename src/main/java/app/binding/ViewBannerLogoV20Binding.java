/*
 * Binds the banner logo layout, LayoutIds.view_banner_logo_v20, to its divider, circular logo
 * image and title text. The factories inflate without attaching, add the root to a parent only on
 * request, and always call bind. bind resolves the three IDs in order and throws on the first
 * missing one before casting the root to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class ViewBannerLogoV20Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no cast in bind. ViewIds.divider is the same constant the cookie-consent row
   * uses, but the lookup is limited to this root, so only this banner's divider is matched.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  private ViewBannerLogoV20Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView logoImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerLogoV20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerLogoV20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_banner_logo_v20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerLogoV20Binding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.logo_image_view;
    // The cast fails with ClassCastException if the view under logo_image_view is not a
    // CircleImageView.
    CircleImageView logoImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
    if (logoImageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.title_text_view;
    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when all three lookups succeeded, so every field is non-null.
    return new ViewBannerLogoV20Binding((ConstraintLayout) rootView, divider, logoImageView,
        titleTextView);
  }
}
