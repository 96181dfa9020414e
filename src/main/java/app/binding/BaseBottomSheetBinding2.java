/*
 * Binds a bottom-sheet layout's view tree to typed fields, so callers reach each child without
 * doing their own lookups. inflate builds the tree from a layout resource, adds it to a parent if
 * asked, then hands it to bind. bind looks up each required child by id in a fixed order. It
 * returns a fully populated instance, or throws naming the first id it could not find. Two of the
 * children are included layouts: each is wrapped in its own binding object, and its children are
 * reached through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class BaseBottomSheetBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetView assetCloseButton;

  @NonNull
  public final ConstraintLayout baseBottomSheetRootView;

  @NonNull
  public final BottomSheetToolbarBinding baseToolbarContainer;

  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final FrameLayout bottomSheetContentContainerFragment;

  @NonNull
  public final FrameLayout bottomSheetContentFragment;

  @NonNull
  public final CoordinatorLayout bottomSheetCoordinator;

  @NonNull
  public final ImageButton bottomSheetFloatBtn;

  @NonNull
  public final View elevationView;

  @NonNull
  public final JalnetecTopBarBinding jalnetecToolbarContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  private BaseBottomSheetBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AssetView assetCloseButton, @NonNull ConstraintLayout baseBottomSheetRootView,
      @NonNull BottomSheetToolbarBinding baseToolbarContainer,
      @NonNull ConstraintLayout bottomSheetContent,
      @NonNull FrameLayout bottomSheetContentContainerFragment,
      @NonNull FrameLayout bottomSheetContentFragment,
      @NonNull CoordinatorLayout bottomSheetCoordinator, @NonNull ImageButton bottomSheetFloatBtn,
      @NonNull View elevationView, @NonNull JalnetecTopBarBinding jalnetecToolbarContainer,
      @NonNull ConstraintLayout toolbar, @NonNull LinearLayout toolbarContainer) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so no argument
    // is null here.
    this.rootView = rootView;
    this.assetCloseButton = assetCloseButton;
    this.baseBottomSheetRootView = baseBottomSheetRootView;
    this.baseToolbarContainer = baseToolbarContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetContentContainerFragment = bottomSheetContentContainerFragment;
    this.bottomSheetContentFragment = bottomSheetContentFragment;
    this.bottomSheetCoordinator = bottomSheetCoordinator;
    this.bottomSheetFloatBtn = bottomSheetFloatBtn;
    this.elevationView = elevationView;
    this.jalnetecToolbarContainer = jalnetecToolbarContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not added anywhere;
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the parent's
    // type and leaves the adding to the next step. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_base_bottom_sheet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the fresh root, so a layout that lacks a required id fails here rather
    // than at first use of that field.
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding2 bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Ids are checked in the order of these blocks, and the first missing one ends the block.
      // When several are missing, only the earliest is named.
      id = ViewIds.assetCloseButton;
      AssetView assetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (assetCloseButton == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills this field. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the close button has
      // already been found.
      ConstraintLayout baseBottomSheetRootView = (ConstraintLayout) rootView;

      id = ViewIds.baseToolbarContainer;
      View baseToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbarContainer == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, before any of the ids below are looked
      // up.
      BottomSheetToolbarBinding baseToolbarContainerBinding = BottomSheetToolbarBinding.bind(baseToolbarContainer);

      id = ViewIds.bottom_sheet_content;
      ConstraintLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content_container_fragment;
      FrameLayout bottomSheetContentContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainerFragment == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content_fragment;
      FrameLayout bottomSheetContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentFragment == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_coordinator;
      CoordinatorLayout bottomSheetCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCoordinator == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetFloatBtn;
      ImageButton bottomSheetFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFloatBtn == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecToolbarContainer;
      // Same pattern as the toolbar container: this id is checked here, and the included layout's
      // children are checked inside JalnetecTopBarBinding.bind.
      View jalnetecToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecToolbarContainer == null) {
        break missingId;
      }
      JalnetecTopBarBinding jalnetecToolbarContainerBinding = JalnetecTopBarBinding.bind(jalnetecToolbarContainer);

      id = ViewIds.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // This cast repeats the earlier one, so the root and baseBottomSheetRootView are the same
      // object.
      return new BaseBottomSheetBinding2((ConstraintLayout) rootView, assetCloseButton,
          baseBottomSheetRootView, baseToolbarContainerBinding, bottomSheetContent,
          bottomSheetContentContainerFragment, bottomSheetContentFragment, bottomSheetCoordinator,
          bottomSheetFloatBtn, elevationView, jalnetecToolbarContainerBinding, toolbar,
          toolbarContainer);
    }
    // Only a break reaches this line. getResourceName turns the int id into a name of the form
    // package:id/entry, such as package:id/toolbar when the toolbar is absent. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
