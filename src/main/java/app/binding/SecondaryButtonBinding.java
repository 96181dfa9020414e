/*
 * Wraps the view_button_secondary layout, whose root is itself the button, so there is nothing to
 * look up by id. inflate builds the layout and passes it to bind. bind casts the root once and
 * stores it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;

public final class SecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * This is the same Button object as the root returned by getRoot, exposed under a plain name.
   */
  @NonNull
  public final Button button;

  private SecondaryButtonBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryButtonBinding bind(@NonNull View rootView) {
    // This is an explicit null check: a null root fails at once with a NullPointerException whose
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws a ClassCastException here.
    Button button = (Button) rootView;

    return new SecondaryButtonBinding((Button) rootView, button);
  }
}
