/*
 * Holds typed references to the three views of the bottom_sheet_generic_info_dialog layout under
 * its LinearLayout root: one MainButtonView and two TextViews. Both inflate overloads end in bind,
 * which can also be called on a view tree inflated elsewhere. bind finds each child by id and
 * builds the holder only once all three are present; otherwise it throws, naming the first id it
 * failed to find.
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

public final class BottomSheetGenericInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView infoDialogButton;

  @NonNull
  public final TextView infoDialogDescriptionTextView;

  @NonNull
  public final TextView infoDialogTitleTextView;

  private BottomSheetGenericInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView infoDialogButton, @NonNull TextView infoDialogDescriptionTextView,
      @NonNull TextView infoDialogTitleTextView) {
    this.rootView = rootView;
    this.infoDialogButton = infoDialogButton;
    this.infoDialogDescriptionTextView = infoDialogDescriptionTextView;
    this.infoDialogTitleTextView = infoDialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGenericInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGenericInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_generic_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGenericInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and any miss breaks out of this labeled block with
    // that id still set. Reaching the return means all three views were found.
    missingId: {
      id = ViewIds.infoDialogButton;
      MainButtonView infoDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogButton == null) {
        break missingId;
      }

      id = ViewIds.infoDialogDescriptionTextView;
      TextView infoDialogDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.infoDialogTitleTextView;
      TextView infoDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogTitleTextView == null) {
        break missingId;
      }

      return new BottomSheetGenericInfoDialogBinding((LinearLayout) rootView, infoDialogButton,
          infoDialogDescriptionTextView, infoDialogTitleTextView);
    }
    // id still holds the last id tried. If the button was found but the description was not, the
    // message names the description text view's resource in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
