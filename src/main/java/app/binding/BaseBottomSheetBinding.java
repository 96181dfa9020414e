/*
 * Binds the base bottom-sheet layout: a RelativeLayout root holding a coordinator, base and
 * content containers, a floating button, and a toolbar with a close icon and a title, plus an
 * elevation view. inflate creates the tree and hands it to bind. bind checks the eight children in
 * a fixed order and either builds the binding or throws, naming the first ID not found. Every
 * public field refers to a view inside the one tree returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class BaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView. It is exposed under its layout name so callers can use the
   * root like any other named view.
   */
  @NonNull
  public final RelativeLayout baseBottomSheetRootView;

  @NonNull
  public final FrameLayout bottomSheetBaseContainer;

  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final CoordinatorLayout bottomSheetCoordinator;

  @NonNull
  public final ImageButton bottomSheetFloatBtn;

  @NonNull
  public final ImageView bottomSheetToolbarClose;

  @NonNull
  public final TextView bottomSheetToolbarTitle;

  @NonNull
  public final View elevationView;

  @NonNull
  public final RelativeLayout toolbar;

  private BaseBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseBottomSheetRootView,
      @NonNull FrameLayout bottomSheetBaseContainer, @NonNull FrameLayout bottomSheetContent,
      @NonNull CoordinatorLayout bottomSheetCoordinator,
      @NonNull ImageButton bottomSheetFloatBtn, @NonNull ImageView bottomSheetToolbarClose,
      @NonNull TextView bottomSheetToolbarTitle, @NonNull View elevationView,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.baseBottomSheetRootView = baseBottomSheetRootView;
    this.bottomSheetBaseContainer = bottomSheetBaseContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetCoordinator = bottomSheetCoordinator;
    this.bottomSheetFloatBtn = bottomSheetFloatBtn;
    this.bottomSheetToolbarClose = bottomSheetToolbarClose;
    this.bottomSheetToolbarTitle = bottomSheetToolbarTitle;
    this.elevationView = elevationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent without attaching, so bind always receives the
    // new root and never the container. Attaching afterwards requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // On a break, id holds the last ID tried. For example, if the coordinator is absent, the
    // container and content lookups succeed and id ends at bottom_sheet_coordinator.
    missingId: {
      // The root is cast rather than looked up, so it is never the missing ID. A root that is not
      // a RelativeLayout fails here with ClassCastException before any lookup runs.
      RelativeLayout baseBottomSheetRootView = (RelativeLayout) rootView;

      id = ViewIds.bottomSheetBaseContainer;
      // Lookups search below rootView, so a child ID must sit somewhere in the inflated tree for
      // the binding to succeed.
      FrameLayout bottomSheetBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBaseContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content;
      FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_coordinator;
      // The coordinator is found by ID like the others. It is not the root, so it lies somewhere
      // below rootView.
      CoordinatorLayout bottomSheetCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCoordinator == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetFloatBtn;
      ImageButton bottomSheetFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFloatBtn == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetToolbarClose;
      ImageView bottomSheetToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarClose == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetToolbarTitle;
      TextView bottomSheetToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      // Typed as a plain View, so any widget class carrying this ID is accepted.
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as baseBottomSheetRootView, so both
      // fields hold the same object.
      return new BaseBottomSheetBinding((RelativeLayout) rootView, baseBottomSheetRootView,
          bottomSheetBaseContainer, bottomSheetContent, bottomSheetCoordinator,
          bottomSheetFloatBtn, bottomSheetToolbarClose, bottomSheetToolbarTitle, elevationView,
          toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
