/*
 * Binds a full-width tile: a CardView root holding a cover ImageView, a logo CircleImageView, and
 * subtitle and title TextViews. inflate creates the card and passes it to bind. bind resolves the
 * four children in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TileFullWidthBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView tileFullWidthImageViewCover;

  /**
   * Typed as the app's CircleImageView while the cover is a plain ImageView. The cast at lookup
   * enforces each type.
   */
  @NonNull
  public final CircleImageView tileFullWidthImageViewLogo;

  @NonNull
  public final TextView tileFullWidthTextViewSubtitle;

  @NonNull
  public final TextView tileFullWidthTextViewTitle;

  /**
   * Private, so a binding exists only after bind has found all four children.
   */
  private TileFullWidthBinding(@NonNull CardView rootView,
      @NonNull ImageView tileFullWidthImageViewCover,
      @NonNull CircleImageView tileFullWidthImageViewLogo,
      @NonNull TextView tileFullWidthTextViewSubtitle,
      @NonNull TextView tileFullWidthTextViewTitle) {
    this.rootView = rootView;
    this.tileFullWidthImageViewCover = tileFullWidthImageViewCover;
    this.tileFullWidthImageViewLogo = tileFullWidthImageViewLogo;
    this.tileFullWidthTextViewSubtitle = tileFullWidthTextViewSubtitle;
    this.tileFullWidthTextViewTitle = tileFullWidthTextViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_tile_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileFullWidthBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so it still names the failing view after a break.
    int id;
    missingId: {
      // Order is cover, logo, subtitle, title. For example, if logo and title were both missing,
      // the exception would report only tile_full_width_image_view_logo.
      id = ViewIds.tile_full_width_image_view_cover;
      ImageView tileFullWidthImageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthImageViewCover == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_image_view_logo;
      // A view of another class under this id throws ClassCastException at assignment, not the
      // missing-id NullPointerException.
      CircleImageView tileFullWidthImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthImageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_text_view_subtitle;
      TextView tileFullWidthTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tile_full_width_text_view_title;
      TextView tileFullWidthTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileFullWidthTextViewTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a CardView.
      return new TileFullWidthBinding((CardView) rootView, tileFullWidthImageViewCover,
          tileFullWidthImageViewLogo, tileFullWidthTextViewSubtitle, tileFullWidthTextViewTitle);
    }
    // The failing integer id is turned into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
