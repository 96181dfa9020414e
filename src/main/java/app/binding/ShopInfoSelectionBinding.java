/*
 * Binds the shop info bottom sheet layout, a LinearLayout root with four LinearLayout sections
 * located by ID: info, language, ratings and share. inflate builds the tree, and bind checks the
 * sections in order. The root is exposed both through getRoot and as rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShopInfoSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final LinearLayout ratingsContainer;

  /**
   * Alias of rootView, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout shareShopContainer;

  private ShopInfoSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout languageContainer,
      @NonNull LinearLayout ratingsContainer, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout shareShopContainer) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.languageContainer = languageContainer;
    this.ratingsContainer = ratingsContainer;
    this.rootContainer = rootContainer;
    this.shareShopContainer = shareShopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopInfoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopInfoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. addView below performs the attach
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_shop_info_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopInfoSelectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Breaking out jumps to the throw with id still set to the failed lookup. For example, if only
    // shareShopContainer is absent, the three earlier checks pass and the message names
    // shareShopContainer.
    missingId: {
      id = ViewIds.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ViewIds.languageContainer;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = ViewIds.ratingsContainer;
      LinearLayout ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id. A root that is not a LinearLayout
      // fails here with ClassCastException before shareShopContainer is even checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.shareShopContainer;
      LinearLayout shareShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareShopContainer == null) {
        break missingId;
      }

      // All four section lookups succeeded, so every field passed here is non-null.
      return new ShopInfoSelectionBinding((LinearLayout) rootView, infoContainer, languageContainer,
          ratingsContainer, rootContainer, shareShopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
