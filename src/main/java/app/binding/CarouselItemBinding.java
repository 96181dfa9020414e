/*
 * Binds a carousel item by inflating its layout directly into a caller-supplied parent and
 * exposing a banner image, a CardView container and a ViewStub. Because the views are added to the
 * parent, bind runs on the parent itself. The resulting binding's root is therefore that parent
 * and not a new view of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final CardView containerView;

  /**
   * Kept as a ViewStub, so whatever it stands in for is not created until a caller inflates the
   * stub.
   */
  @NonNull
  public final ViewStub playerViewStub;

  private CarouselItemBinding(@NonNull View rootView, @NonNull ImageView bannerImageView,
      @NonNull CardView containerView, @NonNull ViewStub playerViewStub) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.containerView = containerView;
    this.playerViewStub = playerViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to the non-null parent. bind
    // is therefore run on parent, and getRoot later returns that parent.
    inflater.inflate(LayoutIds.view_carousel_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = ViewIds.containerView;
      CardView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The stub is found by id like the other children, so it must still be unflated when bind
      // runs.
      id = ViewIds.playerViewStub;
      ViewStub playerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (playerViewStub == null) {
        break missingId;
      }

      // No cast on the root is needed, since it is stored as a plain View.
      return new CarouselItemBinding(rootView, bannerImageView, containerView, playerViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
