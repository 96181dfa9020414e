/*
 * Binds a horizontally scrolling row whose inner LinearLayout holds pills. bind looks up only that
 * inner container by id. The scroll view is the root itself, so pillsScrollView, the private root
 * field and getRoot all refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PillsRowContainerBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout pillsContainer;

  @NonNull
  public final HorizontalScrollView pillsScrollView;

  private PillsRowContainerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout pillsContainer, @NonNull HorizontalScrollView pillsScrollView) {
    this.rootView = rootView;
    this.pillsContainer = pillsContainer;
    this.pillsScrollView = pillsScrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PillsRowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillsRowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is left to the addView
    // call below.
    View root = inflater.inflate(LayoutIds.pills_row_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillsRowContainerBinding bind(@NonNull View rootView) {
    int id = ViewIds.pills_container;
      // The scroll view is not looked up by id. Only the container is searched for, and if it is
      // absent the code throws with the container's resource name.
      LinearLayout pillsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillsContainer == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // rootView is cast twice and passed as both the root and the scroll view. A root that is not
      // a HorizontalScrollView throws ClassCastException here.
      return new PillsRowContainerBinding((HorizontalScrollView) rootView, pillsContainer, (HorizontalScrollView) rootView);
  }
}
