/*
 * Gives typed access to the four child views of a list item layout with a FrameLayout root: a
 * container, a logo, a title and a plus image. inflate builds the layout under an optional parent
 * and hands it to bind. bind looks up each child by ID and passes them to the private constructor,
 * which stores them in final fields. A missing child ends bind with a NullPointerException naming
 * that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CsrItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout csrItemContainer;

  @NonNull
  public final ImageView csrItemLogo;

  @NonNull
  public final TextView csrItemTitle;

  @NonNull
  public final ImageView plusImageView;

  private CsrItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout csrItemContainer,
      @NonNull ImageView csrItemLogo, @NonNull TextView csrItemTitle,
      @NonNull ImageView plusImageView) {
    this.rootView = rootView;
    this.csrItemContainer = csrItemContainer;
    this.csrItemLogo = csrItemLogo;
    this.csrItemTitle = csrItemTitle;
    this.plusImageView = plusImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the view is added
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_csr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Checks run container, logo, title, plus image; the first absent view stops the search and is
    // the one named in the exception, even if later ones are also absent.
    missingId: {
      id = ViewIds.csrItemContainer;
      LinearLayout csrItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (csrItemContainer == null) {
        break missingId;
      }

      id = ViewIds.csrItemLogo;
      ImageView csrItemLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (csrItemLogo == null) {
        break missingId;
      }

      id = ViewIds.csrItemTitle;
      TextView csrItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (csrItemTitle == null) {
        break missingId;
      }

      id = ViewIds.plus_image_view;
      // A view under this ID that is not an ImageView throws ClassCastException instead of
      // reaching the null check.
      ImageView plusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      // The children are checked before this cast, so a root that is not a FrameLayout throws
      // ClassCastException only once every child has been found.
      return new CsrItemBinding((FrameLayout) rootView, csrItemContainer, csrItemLogo, csrItemTitle,
          plusImageView);
    }
    // id still holds the ID whose lookup returned null, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
