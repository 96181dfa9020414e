/*
 * Holds typed references to the views of the consent list item layout, so callers look them up
 * only once. Either inflate overload creates the layout and hands its root to bind. bind finds the
 * one required child text view and fails at once, naming its resource, when that view is absent.
 * The root also serves as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consentContainerView;

  @NonNull
  public final TextView consentTextView;

  private ConsentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consentContainerView, @NonNull TextView consentTextView) {
    this.rootView = rootView;
    this.consentContainerView = consentContainerView;
    this.consentTextView = consentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while attaching is decided below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.list_item_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentItemBinding bind(@NonNull View rootView) {
    // The root is the container view, so the same ConstraintLayout instance is stored twice; a
    // root of any other type fails here with a ClassCastException.
    ConstraintLayout consentContainerView = (ConstraintLayout) rootView;

    int id = ViewIds.consentTextView;
    TextView consentTextView = ViewBindings.findChildViewById(rootView, id);
    if (consentTextView == null) {
      // getResourceName turns the numeric id into its package:type/name form for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ConsentItemBinding((ConstraintLayout) rootView, consentContainerView,
        consentTextView);
  }
}
