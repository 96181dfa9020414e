/*
 * Binds a tooltip's views inside a container supplied by the caller, rather than under a root view
 * of its own. inflate attaches the inflated layout to that parent and then binds the parent
 * itself, so getRoot returns the caller's container. bind finds the seven tooltip children in a
 * fixed order and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewTooltipV2Binding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind; when built through inflate, it
   * is the caller's container. No cast is made, so any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View blurredBackgroundView;

  @NonNull
  public final ImageView closeButtonView;

  @NonNull
  public final TextView descriptionTextview;

  /**
   * Distinct from closeButtonView and indicatorView, although all three are ImageViews.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout tooltipContainerView;

  /**
   * Unlike the other bindings, the root here is not one of the looked-up views, so it is passed in
   * unchanged.
   */
  private ViewTooltipV2Binding(@NonNull View rootView, @NonNull View blurredBackgroundView,
      @NonNull ImageView closeButtonView, @NonNull TextView descriptionTextview,
      @NonNull ImageView imageView, @NonNull ImageView indicatorView,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout tooltipContainerView) {
    this.rootView = rootView;
    this.blurredBackgroundView = blurredBackgroundView;
    this.closeButtonView = closeButtonView;
    this.descriptionTextview = descriptionTextview;
    this.imageView = imageView;
    this.indicatorView = indicatorView;
    this.titleTextView = titleTextView;
    this.tooltipContainerView = tooltipContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails early, with the message "parent",
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to a non-null parent. Its return value is
    // ignored because binding starts from the parent.
    inflater.inflate(LayoutIds.view_tooltip_v2, parent);
    // The lookups cover all of the parent's children, not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ViewTooltipV2Binding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so leaving the block through break keeps it on the absent
    // view.
    missingId: {
      id = ViewIds.blurredBackgroundView;
      View blurredBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.closeButtonView;
      ImageView closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.indicatorView;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tooltipContainerView;
      ConstraintLayout tooltipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerView == null) {
        break missingId;
      }

      return new ViewTooltipV2Binding(rootView, blurredBackgroundView, closeButtonView,
          descriptionTextview, imageView, indicatorView, titleTextView, tooltipContainerView);
    }
    // If the description text is absent, the earlier lookups have passed, id holds
    // ViewIds.descriptionTextview, and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
