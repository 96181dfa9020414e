/*
 * Wraps the address input bottom layout so callers get its confirm and edit buttons and its area
 * and name text views as typed fields instead of repeated lookups. Callers either inflate, which
 * builds the layout and then runs bind, or call bind on a view tree they already hold. bind
 * resolves each child by ID and passes them to the private constructor, which stores them in final
 * fields. The LinearLayout root is returned by getRoot and is also exposed as bottomView; both
 * hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressInputBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView addressButtonConfirm;

  @NonNull
  public final MainButtonView addressButtonEdit;

  @NonNull
  public final TextView addressTextViewArea;

  @NonNull
  public final TextView addressTextViewName;

  @NonNull
  public final LinearLayout bottomView;

  private AddressInputBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView addressButtonConfirm, @NonNull MainButtonView addressButtonEdit,
      @NonNull TextView addressTextViewArea, @NonNull TextView addressTextViewName,
      @NonNull LinearLayout bottomView) {
    this.rootView = rootView;
    this.addressButtonConfirm = addressButtonConfirm;
    this.addressButtonEdit = addressButtonEdit;
    this.addressTextViewArea = addressTextViewArea;
    this.addressTextViewName = addressTextViewName;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInputBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInputBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; adding is done below only when asked. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_address_input_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the missing view.
    // Lookups run confirm, edit, area, name; with both text views absent, only the area view is
    // reported.
    missingId: {
      id = ViewIds.address_button_confirm;
      // findChildViewById returns a plain View; this cast throws ClassCastException if the view
      // under this ID has another type.
      MainButtonView addressButtonConfirm = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (addressButtonConfirm == null) {
        break missingId;
      }

      id = ViewIds.address_button_edit;
      MainButtonView addressButtonEdit = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (addressButtonEdit == null) {
        break missingId;
      }

      id = ViewIds.address_text_view_area;
      TextView addressTextViewArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewArea == null) {
        break missingId;
      }

      id = ViewIds.address_text_view_name;
      TextView addressTextViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewName == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root alias is taken from
      // rootView itself. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout bottomView = (LinearLayout) rootView;

      return new AddressInputBottomBinding((LinearLayout) rootView, addressButtonConfirm,
          addressButtonEdit, addressTextViewArea, addressTextViewName, bottomView);
    }
    // Reached only through a break, so every returned binding has all fields non-null. The ID is
    // turned into its resource name so the message names the view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
