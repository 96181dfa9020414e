/*
 * Binds the rate-us bottom sheet content, inflated from LayoutIds.bottom_sheet_rate_us, to its
 * title, description, animated image and three answer buttons. The root is a LinearLayout, and
 * getRoot returns it typed as such. Both inflate overloads end in bind, which searches the root
 * for six IDs in order and throws on the first missing one, so a constructed binding always holds
 * all six views. No listeners are set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class RateUsBottomSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout. bind casts the given root to it, so the layout's top element must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final AnimatedAssetView bottomImage;

  @NonNull
  public final TextView bottomTitle;

  /**
   * One of three buttons of the same MainButtonView type, told apart only by their IDs
   * maybeButton, noButton and sureButton.
   */
  @NonNull
  public final MainButtonView maybeButton;

  @NonNull
  public final MainButtonView noButton;

  @NonNull
  public final MainButtonView sureButton;

  private RateUsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomDescription, @NonNull AnimatedAssetView bottomImage,
      @NonNull TextView bottomTitle, @NonNull MainButtonView maybeButton,
      @NonNull MainButtonView noButton, @NonNull MainButtonView sureButton) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.bottomImage = bottomImage;
    this.bottomTitle = bottomTitle;
    this.maybeButton = maybeButton;
    this.noButton = noButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBottomSheetBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.bottomDescription;
    TextView bottomDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (bottomDescription == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.bottomImage;
    // Cast to AnimatedAssetView. A view with this ID of another type throws ClassCastException
    // instead of the missing-view exception.
    AnimatedAssetView bottomImage = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
    if (bottomImage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.bottomTitle;
    TextView bottomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (bottomTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.maybeButton;
    MainButtonView maybeButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
    if (maybeButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.noButton;
    MainButtonView noButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
    if (noButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Last of the six lookups. When several IDs are absent, the exception reports the earliest in
    // this order, starting from bottomDescription.
    id = ViewIds.sureButton;
    MainButtonView sureButton = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
    if (sureButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Built only after every lookup passed, so no field is ever null.
    return new RateUsBottomSheetBinding((LinearLayout) rootView, bottomDescription, bottomImage,
        bottomTitle, maybeButton, noButton, sureButton);
  }
}
