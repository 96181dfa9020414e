/*
 * Binds a swimlane story card: a CardView root holding a background view, a round logo, price and
 * name texts and a product image. inflate builds it from LayoutIds.list_item_swimlane_story_item,
 * and bind finds five children by id, throwing on the first one absent. The cardView field is not
 * looked up; it is the root itself, so cardView and getRoot() refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class SwimlaneStoryItemBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Kept as a plain View, so any view type with this id in the layout satisfies it.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Same instance as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView logoImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  private SwimlaneStoryItemBinding2(@NonNull CardView rootView, @NonNull View backgroundView,
      @NonNull CardView cardView, @NonNull CircleImageView logoImageView,
      @NonNull TextView priceTextView, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.logoImageView = logoImageView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneStoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneStoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting a parent shape layout params. addView below attaches the
    // card when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_swimlane_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneStoryItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run background, logo, price, product image, product name; a null breaks out with id
    // holding that view's id.
    missingId: {
      id = ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root cast happens between lookups. A non-CardView root passes the background check and
      // then throws ClassCastException here, before the logo lookup. This step needs no id check
      // and leaves id unchanged.
      CardView cardView = (CardView) rootView;

      id = ViewIds.logo_image_view;
      CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = ViewIds.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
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

      return new SwimlaneStoryItemBinding2((CardView) rootView, backgroundView, cardView,
          logoImageView, priceTextView, productImageView, productNameTextView);
    }
    // Only reached through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
