/*
 * Turns the layout LayoutIds.list_item_radio_default into typed references to its FrameLayout
 * root, a RadioButton, a LinearLayout and a TextView. inflate builds the tree and passes its root
 * to bind. bind finds the three children by id in order and throws, naming the first one that is
 * absent. Otherwise it builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemRadioDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton radioButtonView;

  @NonNull
  public final LinearLayout radioContainerView;

  @NonNull
  public final TextView radioTextView;

  private ListItemRadioDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton radioButtonView, @NonNull LinearLayout radioContainerView,
      @NonNull TextView radioTextView) {
    this.rootView = rootView;
    this.radioButtonView = radioButtonView;
    this.radioContainerView = radioContainerView;
    this.radioTextView = radioTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadioDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root, not parent. When
    // attachToParent is true the root is added to parent, which then must not be null.
    View root = inflater.inflate(LayoutIds.list_item_radio_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioDefaultBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below, naming its id.
    int id;
    // Checks run radioButtonView, radioContainerView, radioTextView in that order. If
    // radioContainerView is the first one absent, id holds its value at the break and
    // radioTextView is never looked up.
    missingId: {
      id = ViewIds.radioButtonView;
      RadioButton radioButtonView = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonView == null) {
        break missingId;
      }

      id = ViewIds.radioContainerView;
      LinearLayout radioContainerView = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerView == null) {
        break missingId;
      }

      id = ViewIds.radioTextView;
      TextView radioTextView = ViewBindings.findChildViewById(rootView, id);
      if (radioTextView == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another class only fails here, with
      // ClassCastException, after all three children were found.
      return new ListItemRadioDefaultBinding((FrameLayout) rootView, radioButtonView,
          radioContainerView, radioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
