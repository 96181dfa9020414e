/*
 * Binds the CardView root and four child views of LayoutIds.view_tile_small into typed fields.
 * Both inflate overloads build the tree and pass its root to bind, which can also wrap a tree made
 * elsewhere. bind finds the four children in a fixed order and either returns a holder with all of
 * them set or throws with the name of the first one absent.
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

/**
 * Holds references only and sets no image or text itself.
 */
public final class TileSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileSmallImageViewCover;

  /**
   * Typed as CircleImageView, so the view at this id must be that class or bind fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView tileSmallImageViewLogo;

  @NonNull
  public final TextView tileSmallTextViewSubtitle;

  @NonNull
  public final TextView tileSmallTextViewTitle;

  private TileSmallBinding(@NonNull CardView rootView, @NonNull ImageView tileSmallImageViewCover,
      @NonNull CircleImageView tileSmallImageViewLogo,
      @NonNull TextView tileSmallTextViewSubtitle, @NonNull TextView tileSmallTextViewTitle) {
    this.rootView = rootView;
    this.tileSmallImageViewCover = tileSmallImageViewCover;
    this.tileSmallImageViewLogo = tileSmallImageViewLogo;
    this.tileSmallTextViewSubtitle = tileSmallTextViewSubtitle;
    this.tileSmallTextViewTitle = tileSmallTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the card has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params; attaching happens in the addView
    // call below, which throws a NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(LayoutIds.view_tile_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileSmallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The four lookups start with the cover image, so if the cover and the title are both
      // missing, the error names only the cover's id.
      id = ViewIds.tile_small_image_view_cover;
      ImageView tileSmallImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_small_image_view_logo;
      CircleImageView tileSmallImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_small_text_view_subtitle;
      TextView tileSmallTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_small_text_view_title;
      TextView tileSmallTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileSmallTextViewTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a CardView or the cast
      // throws a ClassCastException.
      return new TileSmallBinding((CardView) rootView, tileSmallImageViewCover,
          tileSmallImageViewLogo, tileSmallTextViewSubtitle, tileSmallTextViewTitle);
    }
    // Resolves the id that failed into its resource name, so the exception names the absent view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
