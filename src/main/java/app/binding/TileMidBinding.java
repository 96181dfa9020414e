/*
 * Binds a tile whose root is a `CardView` containing a cover image, a circular logo, and title and
 * subtitle text. `inflate` builds `R.layout.view_tile_mid`, whose name differs from the class
 * name, and hands the root to `bind`. `bind` requires all four children and throws
 * `NullPointerException` naming the first absent id, so every returned binding is complete.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class TileMidBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileMidImageViewCover;

  @NonNull
  public final CircleImageView tileMidImageViewLogo;

  @NonNull
  public final TextView tileMidTextViewSubtitle;

  @NonNull
  public final TextView tileMidTextViewTitle;

  private TileMidBinding(@NonNull CardView rootView, @NonNull ImageView tileMidImageViewCover,
      @NonNull CircleImageView tileMidImageViewLogo, @NonNull TextView tileMidTextViewSubtitle,
      @NonNull TextView tileMidTextViewTitle) {
    this.rootView = rootView;
    this.tileMidImageViewCover = tileMidImageViewCover;
    this.tileMidImageViewLogo = tileMidImageViewLogo;
    this.tileMidTextViewSubtitle = tileMidTextViewSubtitle;
    this.tileMidTextViewTitle = tileMidTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tile is inflated detached and without container-derived layout params;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the tile's `CardView` root, not `parent`.
    View root = inflater.inflate(R.layout.view_tile_mid, parent, false);
    // A true flag with a null `parent` throws on this dereference, so callers attaching must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run cover, logo, subtitle, title. For example, a layout lacking only the subtitle
      // finds cover and logo, then breaks with `id` on `tile_mid_text_view_subtitle`, and never
      // searches for the title.
      id = ViewIds.tile_mid_image_view_cover;
      ImageView tileMidImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileMidImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_image_view_logo;
      CircleImageView tileMidImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileMidImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_text_view_subtitle;
      TextView tileMidTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileMidTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_mid_text_view_title;
      TextView tileMidTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileMidTextViewTitle == null) {
        break missingId;
      }

      // The cast requires the tile layout's root to be a `CardView`; any other root fails with
      // `ClassCastException` after the four lookups.
      return new TileMidBinding((CardView) rootView, tileMidImageViewCover, tileMidImageViewLogo,
          tileMidTextViewSubtitle, tileMidTextViewTitle);
    }
    // Turns the stored numeric id into its resource name so the exception message identifies which
    // tile view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
