/*
 * Holds a bottom-sheet layout's LinearLayout root and its two required buttons as fields. Both
 * inflate overloads end in bind, which looks up the accept button and then the deny button,
 * throwing on the first one missing. A binding exists only when both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class RemoveStudentPassBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView removePassAcceptBtn;

  @NonNull
  public final MainButtonView removePassDenyBtn;

  /**
   * Private, reached only from bind after both lookups succeed.
   */
  private RemoveStudentPassBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView removePassAcceptBtn, @NonNull MainButtonView removePassDenyBtn) {
    this.rootView = rootView;
    this.removePassAcceptBtn = removePassAcceptBtn;
    this.removePassDenyBtn = removePassDenyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveStudentPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveStudentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the sheet root itself; when asked, the root is added to
    // the parent below.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_remove_student_pass, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants, so neither button may be the root itself.
   */
  @NonNull
  public static RemoveStudentPassBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      id = ViewIds.removePassAcceptBtn;
      MainButtonView removePassAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (removePassAcceptBtn == null) {
        break missingId;
      }

      id = ViewIds.removePassDenyBtn;
      MainButtonView removePassDenyBtn = ViewBindings.findChildViewById(rootView, id);
      if (removePassDenyBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RemoveStudentPassBinding((LinearLayout) rootView, removePassAcceptBtn,
          removePassDenyBtn);
    }
    // If only the deny button is missing, id is left at removePassDenyBtn and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
