/*
 * Binds the confirmation bottom sheet layout: inflate builds it from
 * LayoutIds.bottom_sheet_confirmation, and bind resolves the title, body, animation and the accept
 * and reject buttons by id into public final fields. bind checks the five views in order and
 * throws on the first one absent, so a returned instance always has all five set.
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

public final class ConfirmationBottomSheetBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind; getRoot returns it for the caller to
   * show.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView acceptButton;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AnimatedAssetView lottieImage;

  @NonNull
  public final MainButtonView rejectButton;

  private ConfirmationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView acceptButton, @NonNull TextView dialogBody,
      @NonNull TextView dialogTitle, @NonNull AnimatedAssetView lottieImage,
      @NonNull MainButtonView rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.dialogBody = dialogBody;
    this.dialogTitle = dialogTitle;
    this.lottieImage = lottieImage;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the result is not part of any view hierarchy until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while the parent still supplies layout
    // params. Attaching happens below when requested, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.bottom_sheet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run acceptButton, dialogBody, dialogTitle, lottieImage, rejectButton; a null breaks
    // out with id set to that view's id, so only the first missing one is reported.
    missingId: {
      id = ViewIds.acceptButton;
      MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = ViewIds.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.lottieImage;
      AnimatedAssetView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = ViewIds.rejectButton;
      MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      return new ConfirmationBottomSheetBinding((LinearLayout) rootView, acceptButton, dialogBody,
          dialogTitle, lottieImage, rejectButton);
    }
    // Builds the error from the resource name of the missing id; the NullPointerException
    // propagates out of inflate as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
