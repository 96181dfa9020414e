/*
 * Wraps the bottom_sheet_info_generic layout in typed fields. inflate expands the layout and
 * passes its root to bind. bind resolves five required children by ID in a set order and builds
 * the holder only if all of them are found. A missing child ends bind with a NullPointerException
 * that carries the resource name of the first one not found. The root itself must be a
 * ConstraintLayout, because bind casts it when constructing the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class BottomSheetInfoGenericBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is the view a caller attaches or sets as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final MainButtonView mainActionButtonView;

  @NonNull
  public final TextView scaSubTitleTextView;

  @NonNull
  public final TextView scaTitleTextView;

  @NonNull
  public final MainButtonView secondaryActionButtonView;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private BottomSheetInfoGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView lottieAnimationView, @NonNull MainButtonView mainActionButtonView,
      @NonNull TextView scaSubTitleTextView, @NonNull TextView scaTitleTextView,
      @NonNull MainButtonView secondaryActionButtonView) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.mainActionButtonView = mainActionButtonView;
    this.scaSubTitleTextView = scaSubTitleTextView;
    this.scaTitleTextView = scaTitleTextView;
    this.secondaryActionButtonView = secondaryActionButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static BottomSheetInfoGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent generate layout params while inflate still returns
    // the layout's own root, which is what bind needs.
    View root = inflater.inflate(LayoutIds.bottom_sheet_info_generic, parent, false);
    // When attaching, the root is added to parent manually, so parent must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing ID behind; if
    // scaTitleTextView and secondaryActionButtonView are both absent, the message names
    // scaTitleTextView because it is checked first.
    missingId: {
      id = ViewIds.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.mainActionButtonView;
      MainButtonView mainActionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (mainActionButtonView == null) {
        break missingId;
      }

      id = ViewIds.scaSubTitleTextView;
      TextView scaSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scaSubTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.scaTitleTextView;
      TextView scaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scaTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.secondaryActionButtonView;
      MainButtonView secondaryActionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButtonView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another class with every
      // child present fails here with ClassCastException.
      return new BottomSheetInfoGenericBinding((ConstraintLayout) rootView, lottieAnimationView,
          mainActionButtonView, scaSubTitleTextView, scaTitleTextView, secondaryActionButtonView);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
