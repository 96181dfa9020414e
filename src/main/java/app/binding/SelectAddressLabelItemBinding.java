/*
 * Binds one item of an address label picker: an icon, a radio button and a text view under a
 * ConstraintLayout root. inflate builds it from LayoutIds.layout_item_select_address_label, and
 * bind looks the three views up by id, throwing on the first absent one, so each field of a
 * returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SelectAddressLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressLabelIcon;

  @NonNull
  public final RadioButton addressLabelRadioButton;

  @NonNull
  public final TextView addressLabelTextView;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private SelectAddressLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressLabelIcon, @NonNull RadioButton addressLabelRadioButton,
      @NonNull TextView addressLabelTextView) {
    this.rootView = rootView;
    this.addressLabelIcon = addressLabelIcon;
    this.addressLabelRadioButton = addressLabelRadioButton;
    this.addressLabelTextView = addressLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by addView below,
    // and with attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.layout_item_select_address_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressLabelItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, radio button, text view. With only the text view missing, the first two
    // lookups pass and id holds address_label_text_view when the block is left.
    missingId: {
      id = ViewIds.address_label_icon;
      ImageView addressLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.address_label_radio_button;
      RadioButton addressLabelRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelRadioButton == null) {
        break missingId;
      }

      id = ViewIds.address_label_text_view;
      TextView addressLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new SelectAddressLabelItemBinding((ConstraintLayout) rootView, addressLabelIcon,
          addressLabelRadioButton, addressLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
