/*
 * Binds a row layout with a LinearLayout root that holds an amount text view and a range text
 * view; inflate creates the row, and bind checks that both children exist, throwing with the
 * missing id's name otherwise.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TierRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView rangeTextView;

  private TierRowBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTextView,
      @NonNull TextView rangeTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.rangeTextView = rangeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(LayoutIds.view_tier_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TierRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // The amount is checked before the range, so a row missing both reports the amount id.
      id = ViewIds.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = ViewIds.rangeTextView;
      TextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TierRowBinding((LinearLayout) rootView, amountTextView, rangeTextView);
    }
    // The id of the failed lookup becomes a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
