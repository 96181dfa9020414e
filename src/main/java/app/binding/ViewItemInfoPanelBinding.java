/*
 * Binds the view_item_info_panel layout, a LinearLayout root with a header container, header text
 * and a button, to typed fields. inflate expands the layout and passes its root to bind. bind
 * looks up the three children by ID and fails with a NullPointerException naming the first one
 * missing. The root is stored twice, as the private rootView and the public parentView, and both
 * point at the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class ViewItemInfoPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MainButtonView itemInfoPanelVieButton;

  /**
   * Same object as getRoot; bind fills it from rootView itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  private ViewItemInfoPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView headerText,
      @NonNull MainButtonView itemInfoPanelVieButton, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.itemInfoPanelVieButton = itemInfoPanelVieButton;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not parent, because attachToParent is passed as false; the
    // root is added to parent below only on request.
    View root = inflater.inflate(LayoutIds.view_item_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInfoPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // If headerContainer is missing the method stops there, so headerText and the button are never
    // looked up.
    missingId: {
      id = ViewIds.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.itemInfoPanelVieButton;
      MainButtonView itemInfoPanelVieButton = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPanelVieButton == null) {
        break missingId;
      }

      // Taken from the root directly, since findChildViewById looks only among the root's
      // descendants; a root of another class fails here with ClassCastException before any
      // instance is built.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ViewItemInfoPanelBinding((LinearLayout) rootView, headerContainer, headerText,
          itemInfoPanelVieButton, parentView);
    }
    // The message uses the resource name for id, which at this point is one of the three child IDs
    // checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
