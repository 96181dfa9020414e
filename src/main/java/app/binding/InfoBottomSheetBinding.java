/*
 * Gives typed access to the title, the info text and the MainButtonView of the info sheet layout,
 * whose root is a LinearLayout. inflate builds the tree and delegates to bind. bind finds the
 * three children in the order button, info text, title, and throws at the first one that is
 * absent. On success the private constructor stores the root and the three views; nothing else is
 * kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for info_bottom_sheet (missing generated code, written as its siblings): the three views
 * InfoBottomSheet reads (titleTextView, infoTextView, button).
 */
public final class InfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView button;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView titleTextView;

  private InfoBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull MainButtonView button,
      @NonNull TextView infoTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.infoTextView = infoTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.button;
      // findChildViewById infers its return type from this variable, so a view with this id that
      // is not a MainButtonView fails with ClassCastException on assignment instead of yielding
      // null.
      MainButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new InfoBottomSheetBinding((LinearLayout) rootView, button, infoTextView,
          titleTextView);
    }
    // getResourceName turns the id left by the failed lookup into its resource name for the
    // message, which is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
