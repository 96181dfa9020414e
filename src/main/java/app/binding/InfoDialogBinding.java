/*
 * Binds info_dialog_view into a ViewBinding; its root is a LinearLayout with a title, a
 * description and an OK button. inflate produces the tree, and bind resolves the three children by
 * id, failing with the first absent one.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final MainButtonView okBtn;

  /**
   * infoDescription and infoTitle share the TextView type, so only their position tells them
   * apart. The call in bind passes the description first, matching this order.
   */
  private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDescription,
      @NonNull TextView infoTitle, @NonNull MainButtonView okBtn) {
    this.rootView = rootView;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind gets the layout's root and not parent.
    View root = inflater.inflate(LayoutIds.info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // For example, with ok_btn absent, the first two lookups succeed and id is left at ok_btn when
    // the block is exited. That id's resource name then ends the exception message.
    int id;
    missingId: {
      id = ViewIds.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = ViewIds.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = ViewIds.ok_btn;
      MainButtonView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new InfoDialogBinding((LinearLayout) rootView, infoDescription, infoTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
