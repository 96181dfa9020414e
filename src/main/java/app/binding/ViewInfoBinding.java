/*
 * Binds a layout made of a badge view and two text views under a ConstraintLayout root. inflate
 * creates the layout and hands its root to bind, which finds the three children by id in a fixed
 * order. bind throws a NullPointerException naming the first one absent; otherwise it returns a
 * binding whose final fields hold those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

/**
 * Created only through bind; getRoot returns the root as ConstraintLayout, so callers need no
 * cast.
 */
public final class ViewInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextBadgeView badgeTextView;

  public final AppCompatTextView descriptionTextView;

  public final AppCompatTextView titleTextView;

  private ViewInfoBinding(ConstraintLayout rootView, TextBadgeView badgeTextView,
      AppCompatTextView descriptionTextView, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done separately so that root itself reaches bind,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never looked up, only cast when the binding is built, so a root that is not a
   * ConstraintLayout fails only after all three lookups pass.
   */
  public static ViewInfoBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.badgeTextView;
      TextBadgeView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewInfoBinding((ConstraintLayout) rootView, badgeTextView, descriptionTextView,
          titleTextView);
    }
    // If descriptionTextView were missing, id would still be ViewIds.descriptionTextView here, and
    // titleTextView would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
