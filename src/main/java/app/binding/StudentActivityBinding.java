/*
 * Wraps the activity_student layout, giving typed access to its root and to the
 * FragmentContainerView that hosts its fragments. inflate builds the layout and calls bind. bind
 * finds content_frame by id and throws, naming that id, when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root and cast to FragmentContainerView. A different class under
   * content_frame throws a ClassCastException.
   */
  @NonNull
  public final FragmentContainerView contentFrame;

  private StudentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so a failed lookup leaves it naming content_frame for the
      // message after the block.
      id = R.id.content_frame;
      FragmentContainerView contentFrame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child has been found.
      return new StudentActivityBinding((ConstraintLayout) rootView, contentFrame);
    }
    // Reached only when content_frame was not found, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
