/*
 * Binds the find-location layout into a typed holder: inflate builds the layout and passes its
 * root to bind, which looks up each required child in turn. The labelled block gives every lookup
 * one shared failure path. A missing view breaks out with id still set to that view, so the error
 * names exactly the first view not found. The root is exposed both through getRoot and as the
 * public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFindLocationContainer;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView textView;

  private FindLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFindLocationContainer, @NonNull LinearLayout mainView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutFindLocationContainer = layoutFindLocationContainer;
    this.mainView = mainView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens
    // separately, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.layout_find_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindLocationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout layoutFindLocationContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order; if both mainView and textView are absent, only mainView is
      // reported.
      id = ViewIds.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; returning here skips the shared throw below.
      return new FindLocationBinding((ConstraintLayout) rootView,
          layoutFindLocationContainer, mainView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
