/*
 * Gives typed access to the children of one layout resource. The inflate overloads inflate that
 * layout and pass the new root to bind, or bind can be called directly on a view that already
 * holds the layout. bind looks up seven child ids in a fixed order and either builds the holder
 * from all of them or throws, so no field of a returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class BottomSheetAddToFavoritesBinding implements ViewBinding {
  /**
   * The view handed to bind itself, not a child found by id; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  @NonNull
  public final MainButtonView buttonClose;

  /**
   * Guidelines are only layout helpers, yet bind still treats them as required and throws if
   * either is absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AnimatedAssetView lottieView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private BottomSheetAddToFavoritesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AnimatedAssetView addFavoriteLottie,
      @NonNull final MainButtonView buttonClose, @NonNull final Guideline guidelineEnd,
      @NonNull final Guideline guidelineStart, @NonNull final AnimatedAssetView lottieView,
      @NonNull final TextView textViewSubtitle, @NonNull final TextView textViewTitle) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.buttonClose = buttonClose;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lottieView = lottieView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When several ids are missing, the message names the first in check order: with button_close
   * and lottie_view both absent, it reports button_close.
   */
  @NonNull
  public static BottomSheetAddToFavoritesBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.addFavoriteLottie;
      // The found view is cast to AnimatedAssetView on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      final AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      id = ViewIds.button_close;
      final MainButtonView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.lottie_view;
      final AnimatedAssetView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.text_view_subtitle;
      final TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      final TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as a ClassCastException.
      return new BottomSheetAddToFavoritesBinding((ConstraintLayout) rootView, addFavoriteLottie, buttonClose, guidelineEnd, guidelineStart, lottieView, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the integer id back into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetAddToFavoritesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddToFavoritesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view; adding is done below.
    final View root = inflater.inflate(LayoutIds.bottom_sheet_add_to_favorites, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }
}
