/*
 * Binds one radio option row: a LinearLayout root holding a RadioButton and a TextView. inflate
 * turns the row layout into a tree and calls bind. bind resolves the two children and returns the
 * binding, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Binding of radio_option_view_holder (missing from the tree; written from RadioOptionAdapter, which reads only these views).
 */
public final class RadioOptionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this button; its checked state is left to the caller.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textView;

  private RadioOptionViewHolderBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the row is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.radio_option_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.radioButton;
      // Resolved before the text view, so when both are missing the message names radioButton.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.textView;
      // A view with this id that is not a TextView throws ClassCastException on assignment.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new RadioOptionViewHolderBinding((LinearLayout) rootView, radioButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
