/*
 * Wraps one country-code list row and gives typed access to its three text views; inflate creates
 * the row, and bind checks that each text view exists, throwing with the missing id's name
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView countryFlagTextView;

  @NonNull
  public final TextView countryNameTextView;

  private CountryCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeTextView, @NonNull TextView countryFlagTextView,
      @NonNull TextView countryNameTextView) {
    this.rootView = rootView;
    this.countryCodeTextView = countryCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.countryNameTextView = countryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater compute layout params from the
    // parent. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.country_code_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // The checks run code, then flag, then name. If the flag and name are both absent, the
      // exception names only the flag id.
      id = ViewIds.country_code_text_view;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.country_flag_text_view;
      TextView countryFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTextView == null) {
        break missingId;
      }

      id = ViewIds.country_name_text_view;
      TextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // when all three lookups succeeded.
      return new CountryCodeItemBinding((ConstraintLayout) rootView, countryCodeTextView,
          countryFlagTextView, countryNameTextView);
    }
    // Only a break gets here. The id of the lookup that returned null is turned into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
