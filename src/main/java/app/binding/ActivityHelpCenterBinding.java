/*
 * Holds typed references to the views of the activity_help_center layout so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through an inflate method,
 * which hands the new root to bind, or passes an existing root straight to bind. bind finds the
 * fragment container below the root and casts the root to ConstraintLayout. If the container is
 * absent, it throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final ConstraintLayout rootContainer;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentFrame, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after the
      // child lookup passed.
      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, contentFrame,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
