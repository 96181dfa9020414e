/*
 * Binds the cancellation-policy bottom sheet: a `LinearLayout` root holding a close button and two
 * text views. `inflate` builds `R.layout.layout_bottom_sheet_cancellation_policy`, and `bind`
 * looks up the three children by id in order. The first child that is not found stops `bind` with
 * a `NullPointerException` naming its id.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class LayoutBottomSheetCancellationPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView closeBtn;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutBottomSheetCancellationPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView closeBtn, @NonNull TextView descriptionTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetCancellationPolicyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from; the caller attaches
    // `getRoot()` where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetCancellationPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root rather than `parent`, so
    // `bind` can cast it to `LinearLayout`.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_cancellation_policy, parent, false);
    // When `attachToParent` is true, a null `parent` fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetCancellationPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If `close_btn` is missing, `bind` breaks on this first check and reports `close_btn`;
      // neither text view is searched.
      id = ViewIds.close_btn;
      MainButtonView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a `LinearLayout`; otherwise
      // `ClassCastException` is thrown once all three lookups have passed.
      return new LayoutBottomSheetCancellationPolicyBinding((LinearLayout) rootView, closeBtn,
          descriptionTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
