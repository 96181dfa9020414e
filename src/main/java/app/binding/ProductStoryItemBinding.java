/*
 * Binds one product story page. inflate builds the tree from
 * LayoutIds.fragment_product_story_item, and bind collects thirteen required children by id plus
 * the root itself, then passes them all to the private constructor. The root must be a
 * ConstraintLayout and is exposed twice, through getRoot and as contentContainerConstraintLayout.
 * The children include a ConstraintLayout Barrier, a CircleImageView for the shop logo and a
 * StoriesProgressView. A missing child stops binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView;

public final class ProductStoryItemBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, the same object as contentContainerConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Not a separate child: bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout contentContainerConstraintLayout;

  @NonNull
  public final TextView productDescriptionTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final LinearLayout shopInfoContainer;

  @NonNull
  public final CircleImageView shopLogoImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  /**
   * Private; bind is the only caller and passes only views it found non-null.
   */
  private ProductStoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull View backgroundView, @NonNull Barrier barrierTop, @NonNull ImageView closeImageView,
      @NonNull ConstraintLayout contentContainerConstraintLayout,
      @NonNull TextView productDescriptionTextView, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView, @NonNull TextView productPriceTextView,
      @NonNull LinearLayout shopInfoContainer, @NonNull CircleImageView shopLogoImageView,
      @NonNull TextView shopNameTextView, @NonNull View statusBarSpace,
      @NonNull StoriesProgressView storiesProgressView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backgroundView = backgroundView;
    this.barrierTop = barrierTop;
    this.closeImageView = closeImageView;
    this.contentContainerConstraintLayout = contentContainerConstraintLayout;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.shopInfoContainer = shopInfoContainer;
    this.shopLogoImageView = shopLogoImageView;
    this.shopNameTextView = shopNameTextView;
    this.statusBarSpace = statusBarSpace;
    this.storiesProgressView = storiesProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only shapes layout params. The manual
    // addView comes before bind, so a failed bind leaves the root attached.
    View root = inflater.inflate(LayoutIds.fragment_product_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    // Order decides the message. If add_button and shop_name_text_view are both missing, only
    // add_button is reported.
    missingId: {
      id = ViewIds.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = ViewIds.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is not changed here. The cast throws
      // ClassCastException for a root of another type before the remaining lookups run.
      ConstraintLayout contentContainerConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.product_description_text_view;
      TextView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.product_name_text_view;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = ViewIds.product_price_text_view;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.shop_info_container;
      LinearLayout shopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view;
      // findChildViewById is generic and returns the type of the variable it is assigned to, so a
      // view with this id that is not a CircleImageView fails with ClassCastException.
      CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shop_name_text_view;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.stories_progress_view;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      // This root cast matches the earlier one, so it cannot fail at this point.
      return new ProductStoryItemBinding((ConstraintLayout) rootView, addButton, backgroundView,
          barrierTop, closeImageView, contentContainerConstraintLayout, productDescriptionTextView,
          productImageView, productNameTextView, productPriceTextView, shopInfoContainer,
          shopLogoImageView, shopNameTextView, statusBarSpace, storiesProgressView);
    }
    // Only reached by a break. id still holds the lookup that failed and is resolved to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
