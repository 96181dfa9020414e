/*
 * Wraps the allergens view layout so callers reach its text view through a typed field instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * finds the one required child and returns an immutable holder. bind can also be called on a root
 * that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class AllergensViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allergenContainerView;

  @NonNull
  public final TextView allergensText;

  private AllergensViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allergenContainerView, @NonNull TextView allergensText) {
    this.rootView = rootView;
    this.allergenContainerView = allergenContainerView;
    this.allergensText = allergensText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergensViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergensViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the inflater can derive layout parameters from it.
    // Attaching happens only below and only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.view_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergensViewBinding bind(@NonNull View rootView) {
    // The root itself serves as the allergen container.
    LinearLayout allergenContainerView = (LinearLayout) rootView;

    int id;
    // The root must be a LinearLayout or the cast above throws ClassCastException before any
    // lookup. If the text view is absent, id still holds its resource id, so the exception after
    // the block names it.
    missingId: {
      id = ViewIds.allergensText;
      TextView allergensText = ViewBindings.findChildViewById(rootView, id);
      if (allergensText == null) {
        break missingId;
      }

      return new AllergensViewBinding((LinearLayout) rootView, allergenContainerView, allergensText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
