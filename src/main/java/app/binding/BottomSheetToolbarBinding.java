/*
 * Binds the two views of the bottom sheet toolbar layout, a close image and a title text, to typed
 * fields. inflate loads the layout and passes its root to bind. bind looks up the close view, then
 * the title, and only then constructs the binding. The root must be a RelativeLayout, because bind
 * casts it when constructing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class BottomSheetToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomSheetToolbarClose;

  @NonNull
  public final TextView bottomSheetToolbarTitle;

  private BottomSheetToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomSheetToolbarClose, @NonNull TextView bottomSheetToolbarTitle) {
    this.rootView = rootView;
    this.bottomSheetToolbarClose = bottomSheetToolbarClose;
    this.bottomSheetToolbarTitle = bottomSheetToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.toolbar_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If the close view is missing, the title is never looked up, so only the first absent id is
    // reported.
    missingId: {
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

      // The cast to RelativeLayout runs only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as the missing-id error.
      return new BottomSheetToolbarBinding((RelativeLayout) rootView, bottomSheetToolbarClose,
          bottomSheetToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
