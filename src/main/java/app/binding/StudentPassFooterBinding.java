/*
 * Binds the student pass footer list item, whose ConstraintLayout root holds a remove pass text
 * view and a terms text view. inflate builds the layout and passes it to bind. bind finds both
 * children by ID, then the private constructor stores them with the root in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudentPassFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView removePassTextView;

  @NonNull
  public final TextView termsTextView;

  private StudentPassFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView removePassTextView, @NonNull TextView termsTextView) {
    this.rootView = rootView;
    this.removePassTextView = removePassTextView;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentPassFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentPassFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_student_pass_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentPassFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The remove pass view is checked first; if both are absent, only it is named.
    missingId: {
      id = ViewIds.remove_pass_text_view;
      TextView removePassTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removePassTextView == null) {
        break missingId;
      }

      id = ViewIds.terms_text_view;
      TextView termsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      // Both children were found before this cast; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new StudentPassFooterBinding((ConstraintLayout) rootView, removePassTextView,
          termsTextView);
    }
    // id holds the ID whose lookup returned null, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
