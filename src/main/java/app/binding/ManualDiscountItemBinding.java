/*
 * Binds one manual discount list row, holding its check box and title text found by id under a
 * LinearLayout root. inflate builds the row from LayoutIds.list_item_manual_discount and passes it
 * to bind, which throws if either view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ManualDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemManualDiscountCheckBoxView;

  @NonNull
  public final TextView itemManualDiscountTitle;

  /**
   * Only bind calls this, after both child views have been found non-null.
   */
  private ManualDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemManualDiscountCheckBoxView, @NonNull TextView itemManualDiscountTitle) {
    this.rootView = rootView;
    this.itemManualDiscountCheckBoxView = itemManualDiscountCheckBoxView;
    this.itemManualDiscountTitle = itemManualDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the row is added by addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_manual_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualDiscountItemBinding bind(@NonNull View rootView) {
    int id;
    // The check box is looked up before the title. If both are missing, the error names the check
    // box, since the block is left at the first null.
    missingId: {
      id = ViewIds.itemManualDiscountCheckBoxView;
      CheckBox itemManualDiscountCheckBoxView = ViewBindings.findChildViewById(rootView, id);
      if (itemManualDiscountCheckBoxView == null) {
        break missingId;
      }

      id = ViewIds.itemManualDiscountTitle;
      TextView itemManualDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemManualDiscountTitle == null) {
        break missingId;
      }

      return new ManualDiscountItemBinding((LinearLayout) rootView, itemManualDiscountCheckBoxView,
          itemManualDiscountTitle);
    }
    // id still holds the id that failed, so its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
