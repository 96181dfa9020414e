/*
 * Wraps one inflated layout, whose root is a ConstraintLayout, and exposes its progress wheel,
 * button and two text views as typed fields. The inflate overloads build the view tree, attach it
 * to a parent when asked, and then hand the root to bind, which finds each child by id in a fixed
 * order. A binding is returned only when all four children are found. The first missing one aborts
 * with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ButtonInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final Button showShopsButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields is ever
   * null.
   */
  private ButtonInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel progressWheel, @NonNull Button showShopsButton,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.showShopsButton = showShopsButton;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to be resolved against, so the
    // caller must add the view and supply layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done
    // separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.button_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.progressWheel;
      // findChildViewById searches the views below rootView, so the root itself never matches one
      // of these ids.
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = ViewIds.showShopsButton;
      Button showShopsButton = ViewBindings.findChildViewById(rootView, id);
      if (showShopsButton == null) {
        break missingId;
      }

      id = ViewIds.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ButtonInfoViewBinding((ConstraintLayout) rootView, progressWheel, showShopsButton,
          subTitleTextView, titleTextView);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
