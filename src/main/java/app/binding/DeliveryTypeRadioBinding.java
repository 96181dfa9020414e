/*
 * Binds a delivery-type list row: a ConstraintLayout holding a TextBadgeView, a title, a
 * RadioButton and a SlotView. inflate builds the row and passes it to bind. bind looks up each
 * child by ID in declaration order and either returns a binding with all four views or throws,
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.SlotView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class DeliveryTypeRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badge;

  @NonNull
  public final TextView deliveryTypeItemTitle;

  @NonNull
  public final RadioButton deliveryTypeRadio;

  @NonNull
  public final SlotView slotView;

  private DeliveryTypeRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView badge, @NonNull TextView deliveryTypeItemTitle,
      @NonNull RadioButton deliveryTypeRadio, @NonNull SlotView slotView) {
    this.rootView = rootView;
    this.badge = badge;
    this.deliveryTypeItemTitle = deliveryTypeItemTitle;
    this.deliveryTypeRadio = deliveryTypeRadio;
    this.slotView = slotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTypeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, for example for a list item that a recycler or adapter attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryTypeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the row layout params suited to parent while
    // still returning the row itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.list_item_delivery_type_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTypeRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The badge is checked first. If both the badge and the slot view are missing, only the badge
    // ID appears in the error.
    missingId: {
      id = ViewIds.badge;
      TextBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeItemTitle;
      TextView deliveryTypeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeItemTitle == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeRadio;
      RadioButton deliveryTypeRadio = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeRadio == null) {
        break missingId;
      }

      id = ViewIds.slotView;
      // SlotView is a custom class; the cast from the looked-up view is implicit, so a different
      // widget under this ID fails with ClassCastException.
      SlotView slotView = ViewBindings.findChildViewById(rootView, id);
      if (slotView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new DeliveryTypeRadioBinding((ConstraintLayout) rootView, badge, deliveryTypeItemTitle,
          deliveryTypeRadio, slotView);
    }
    // id still holds the ID whose lookup returned null; its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
