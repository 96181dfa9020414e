/*
 * Binds the video banner layout. inflate builds the tree from LayoutIds.view_banner_video, and
 * bind finds a CardView container, an image view and a media3 PlayerView by id, taking the root
 * itself as parentContainer. The root ConstraintLayout is therefore exposed both through getRoot
 * and as parentContainer. A missing child stops binding with an exception naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewBannerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * Same object as rootView; bind assigns the root here without an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * Media3 player view. Binding only locates it and does not set up any player.
   */
  @NonNull
  public final PlayerView playerView;

  private ViewBannerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView container,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout parentContainer,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual and comes before bind, so attachToParent true needs a non-null parent,
    // and a failed bind leaves the root attached.
    View root = inflater.inflate(LayoutIds.view_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // Cast of the root itself, placed between two lookups. It leaves id unchanged and throws
      // ClassCastException for a root that is not a ConstraintLayout before playerView is sought.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ViewBannerVideoBinding((ConstraintLayout) rootView, container, imageViewBanner,
          parentContainer, playerView);
    }
    // id still holds the lookup that failed, for example playerView when only the player is
    // missing, and it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
