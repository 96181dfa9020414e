/*
 * Binds a bottom sheet layout with a title, a subtitle and a MainButtonView button under a
 * ConstraintLayout root. inflate builds the root detached, adds it to the parent only when asked,
 * and passes it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first absent id, so a returned binding always holds all three
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class SmallOrderFeeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView okButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private SmallOrderFeeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView okButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallOrderFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallOrderFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding happens below so that
    // bind gets the new root, and asking to attach with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_small_order_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallOrderFeeInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup covers the root's whole subtree, so okButton may sit at any depth below it; the
      // first match found is used.
      id = ViewIds.okButton;
      MainButtonView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new SmallOrderFeeInfoBinding((ConstraintLayout) rootView, okButton, subtitleTextView,
          titleTextView);
    }
    // id holds the failing lookup's id, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
