/*
 * Holds typed references to the views of the rating bottom sheet layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds the button,
 * description, animated asset and title by id, takes the root itself for bottomSheetRatingRoot,
 * and only then constructs the binding. getRoot returns the same LinearLayout that
 * bottomSheetRatingRoot holds.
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
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

@SuppressWarnings("all")
public final class BottomSheetRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView bottomSheetRatingButtonOk;

  @NonNull
  public final TextView bottomSheetRatingDescription;

  @NonNull
  public final AnimatedAssetView bottomSheetRatingLottie;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout bottomSheetRatingRoot;

  @NonNull
  public final TextView bottomSheetRatingTitle;

  private BottomSheetRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView bottomSheetRatingButtonOk,
      @NonNull TextView bottomSheetRatingDescription,
      @NonNull AnimatedAssetView bottomSheetRatingLottie,
      @NonNull LinearLayout bottomSheetRatingRoot, @NonNull TextView bottomSheetRatingTitle) {
    this.rootView = rootView;
    this.bottomSheetRatingButtonOk = bottomSheetRatingButtonOk;
    this.bottomSheetRatingDescription = bottomSheetRatingDescription;
    this.bottomSheetRatingLottie = bottomSheetRatingLottie;
    this.bottomSheetRatingRoot = bottomSheetRatingRoot;
    this.bottomSheetRatingTitle = bottomSheetRatingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_rating_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bottom_sheet_rating_button_ok;
      MainButtonView bottomSheetRatingButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingButtonOk == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_rating_description;
      TextView bottomSheetRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingDescription == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_rating_lottie;
      AnimatedAssetView bottomSheetRatingLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingLottie == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly instead of
      // being looked up. A root that is not a LinearLayout throws ClassCastException here, before
      // the title lookup runs.
      LinearLayout bottomSheetRatingRoot = (LinearLayout) rootView;

      id = ViewIds.bottom_sheet_rating_title;
      TextView bottomSheetRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRatingTitle == null) {
        break missingId;
      }

      // rootView and bottomSheetRatingRoot are passed as the same object, so getRoot and the
      // public field reach one view.
      return new BottomSheetRatingBinding((LinearLayout) rootView, bottomSheetRatingButtonOk,
          bottomSheetRatingDescription, bottomSheetRatingLottie, bottomSheetRatingRoot,
          bottomSheetRatingTitle);
    }
    // For example, if the lottie view is missing, id holds bottom_sheet_rating_lottie and the
    // title lookup never runs. A missing title is reported only once the lottie view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
