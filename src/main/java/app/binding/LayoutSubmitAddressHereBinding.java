/*
 * Turns the layout LayoutIds.layout_submit_address_here into typed references to its
 * ConstraintLayout root and one LinearLayout inside it. inflate passes the root to bind, which
 * looks up only mainView by id. The root is reused as footerView, so rootView and footerView are
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSubmitAddressHereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final LinearLayout mainView;

  private LayoutSubmitAddressHereBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footerView, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitAddressHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitAddressHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always gets the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_submit_address_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitAddressHereBinding bind(@NonNull View rootView) {
    // The root view itself serves as the footer view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when mainView exists.
      ConstraintLayout footerView = (ConstraintLayout) rootView;

      // mainView is the only id that can be missing, so it is the only name the exception below
      // can report.
      id = ViewIds.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new LayoutSubmitAddressHereBinding((ConstraintLayout) rootView, footerView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
