/*
 * Binds the rubies info screen, a layout rooted in a MotionLayout, exposing its toolbar pieces,
 * banner asset, list, skeleton shimmer, state view and several views typed only as View. inflate
 * builds the tree detached, adds it to a parent only on request, and passes the root to bind. bind
 * finds thirteen children by id in declaration order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class RubiesInfoBinding implements ViewBinding {
  /**
   * getRoot returns this as a MotionLayout, so callers get MotionLayout methods without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Fields typed as View, like this one, are found by id only, and bind places no class
   * requirement on them.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final TextView emptyStateTitleTextView;

  /**
   * Held as a plain View, not wrapped in a nested binding, so no views inside it are exposed
   * through this field.
   */
  @NonNull
  public final View fragmentRubiesInfoToolbar;

  @NonNull
  public final AnimatedAssetView rubiesInfoBannerAnimatedAsset;

  @NonNull
  public final RecyclerView rubiesInfoList;

  @NonNull
  public final ShimmerView rubiesInfoSkeletonView;

  @NonNull
  public final View rubiesInfoTitleAnchorView;

  @NonNull
  public final LinearLayout rubiesInfoTitleContainer;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final ImageView toolbarInfoBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Its id is view_state, unlike the camelCase ids of the other fields, so its lookup uses
   * ViewIds.view_state.
   */
  @NonNull
  public final StateView viewState;

  private RubiesInfoBinding(@NonNull MotionLayout rootView, @NonNull View elevationView,
      @NonNull TextView emptyStateTitleTextView, @NonNull View fragmentRubiesInfoToolbar,
      @NonNull AnimatedAssetView rubiesInfoBannerAnimatedAsset,
      @NonNull RecyclerView rubiesInfoList, @NonNull ShimmerView rubiesInfoSkeletonView,
      @NonNull View rubiesInfoTitleAnchorView, @NonNull LinearLayout rubiesInfoTitleContainer,
      @NonNull View statusBarPlaceholder, @NonNull ImageView toolbarBackBtn,
      @NonNull ImageView toolbarInfoBtn, @NonNull TextView toolbarTitle,
      @NonNull StateView viewState) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.fragmentRubiesInfoToolbar = fragmentRubiesInfoToolbar;
    this.rubiesInfoBannerAnimatedAsset = rubiesInfoBannerAnimatedAsset;
    this.rubiesInfoList = rubiesInfoList;
    this.rubiesInfoSkeletonView = rubiesInfoSkeletonView;
    this.rubiesInfoTitleAnchorView = rubiesInfoTitleAnchorView;
    this.rubiesInfoTitleContainer = rubiesInfoTitleContainer;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarInfoBtn = toolbarInfoBtn;
    this.toolbarTitle = toolbarTitle;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: the root has no parent to resolve its layout attributes against until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the MotionLayout root comes back for bind rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_rubies_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubiesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup, and the code after the block relies on that to name
    // the view.
    missingId: {
      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.emptyStateTitleTextView;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.fragmentRubiesInfoToolbar;
      View fragmentRubiesInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRubiesInfoToolbar == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoBannerAnimatedAsset;
      // findChildViewById takes its result type from the variable, so a view with this id but
      // another class fails with ClassCastException at this assignment rather than coming back
      // null.
      AnimatedAssetView rubiesInfoBannerAnimatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoBannerAnimatedAsset == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoList;
      RecyclerView rubiesInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoList == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoSkeletonView;
      ShimmerView rubiesInfoSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoSkeletonView == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoTitleAnchorView;
      View rubiesInfoTitleAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoTitleAnchorView == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoTitleContainer;
      LinearLayout rubiesInfoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarInfoBtn;
      ImageView toolbarInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing view_state is reported only once all twelve earlier
      // views were found.
      id = ViewIds.view_state;
      StateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view other than a
      // MotionLayout.
      return new RubiesInfoBinding((MotionLayout) rootView, elevationView, emptyStateTitleTextView,
          fragmentRubiesInfoToolbar, rubiesInfoBannerAnimatedAsset, rubiesInfoList,
          rubiesInfoSkeletonView, rubiesInfoTitleAnchorView, rubiesInfoTitleContainer,
          statusBarPlaceholder, toolbarBackBtn, toolbarInfoBtn, toolbarTitle, viewState);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
