/*
 * Binds the four content views of a vertical tile whose root is a CardView: a cover image, a round
 * logo, a title and a subtitle. Both inflate methods end in bind, which finds each view under the
 * root. bind throws on the first absent view; otherwise it builds an instance whose references are
 * all non-null.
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

public final class TileVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileVerticalImageViewCover;

  /**
   * Typed as CircleImageView, so the view with this id must be of that class, or the lookup's cast
   * fails.
   */
  @NonNull
  public final CircleImageView tileVerticalImageViewLogo;

  @NonNull
  public final TextView tileVerticalTextViewSubtitle;

  @NonNull
  public final TextView tileVerticalTextViewTitle;

  private TileVerticalBinding(@NonNull CardView rootView,
      @NonNull ImageView tileVerticalImageViewCover,
      @NonNull CircleImageView tileVerticalImageViewLogo,
      @NonNull TextView tileVerticalTextViewSubtitle,
      @NonNull TextView tileVerticalTextViewTitle) {
    this.rootView = rootView;
    this.tileVerticalImageViewCover = tileVerticalImageViewCover;
    this.tileVerticalImageViewLogo = tileVerticalImageViewLogo;
    this.tileVerticalTextViewSubtitle = tileVerticalTextViewSubtitle;
    this.tileVerticalTextViewTitle = tileVerticalTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView's own layout attributes from the XML are ignored; prefer
    // the parent form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so the binding's root is always the CardView;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_tile_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileVerticalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report its resource name.
    int id;
    // Example: if the subtitle view is missing, the cover and logo are found, id becomes
    // tile_vertical_text_view_subtitle, the null check breaks out and the title is never looked
    // up.
    missingId: {
      id = ViewIds.tile_vertical_image_view_cover;
      ImageView tileVerticalImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_image_view_logo;
      CircleImageView tileVerticalImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_text_view_subtitle;
      TextView tileVerticalTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_vertical_text_view_title;
      TextView tileVerticalTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileVerticalTextViewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CardView.
      return new TileVerticalBinding((CardView) rootView, tileVerticalImageViewCover,
          tileVerticalImageViewLogo, tileVerticalTextViewSubtitle, tileVerticalTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
