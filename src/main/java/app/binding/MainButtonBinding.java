/*
 * Binds the main button layout: a button, a divider and a ProgressWheel inside a ConstraintLayout
 * root, each found by ID in bind after inflate builds the tree. The root is also exposed publicly
 * as buttonMainRoot. bind fails fast with a NullPointerException naming the first child ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class MainButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMainButton;

  @NonNull
  public final View buttonMainDivider;

  @NonNull
  public final ProgressWheel buttonMainProgress;

  /**
   * Alias of rootView, assigned the same cast root in bind, so getRoot and this field return one
   * object.
   */
  @NonNull
  public final ConstraintLayout buttonMainRoot;

  private MainButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMainButton,
      @NonNull View buttonMainDivider, @NonNull ProgressWheel buttonMainProgress,
      @NonNull ConstraintLayout buttonMainRoot) {
    this.rootView = rootView;
    this.buttonMainButton = buttonMainButton;
    this.buttonMainDivider = buttonMainDivider;
    this.buttonMainProgress = buttonMainProgress;
    this.buttonMainRoot = buttonMainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns a detached root; the caller is responsible for adding it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself, which bind
    // needs. A non-null parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.view_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order button, divider, progress. If both the button and the progress are
    // missing, the message names button_main_button, because the first failed check breaks out.
    missingId: {
      id = ViewIds.button_main_button;
      Button buttonMainButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainButton == null) {
        break missingId;
      }

      id = ViewIds.button_main_divider;
      View buttonMainDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainDivider == null) {
        break missingId;
      }

      id = ViewIds.button_main_progress;
      ProgressWheel buttonMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainProgress == null) {
        break missingId;
      }

      // Taken straight from rootView with no ID lookup, so it cannot trigger the missing-view
      // path.
      ConstraintLayout buttonMainRoot = (ConstraintLayout) rootView;

      return new MainButtonBinding((ConstraintLayout) rootView, buttonMainButton, buttonMainDivider,
          buttonMainProgress, buttonMainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
