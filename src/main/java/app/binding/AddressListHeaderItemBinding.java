/*
 * Wraps a layout whose root is a single TextView, so the same view serves as the binding root and
 * as the title field; inflate builds it and bind only casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class AddressListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addressListHeaderTitle;

  private AddressListHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView addressListHeaderTitle) {
    this.rootView = rootView;
    this.addressListHeaderTitle = addressListHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own TextView rather
    // than parent, so bind receives the right view.
    View root = inflater.inflate(LayoutIds.address_list_header_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here because the title is the root itself; a root of any other type
    // fails this cast with ClassCastException.
    TextView addressListHeaderTitle = (TextView) rootView;

    return new AddressListHeaderItemBinding((TextView) rootView, addressListHeaderTitle);
  }
}
