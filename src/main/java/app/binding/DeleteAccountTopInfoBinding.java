/*
 * Gives typed access to a small layout with a close button and a title, resolving both by id once
 * when bound. The inflate overloads build the tree and pass it to bind. bind checks the two
 * children in order and throws with the missing child's resource name if either lookup returns
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountTopInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteAccountTopInfo;

  @NonNull
  public final ImageButton deleteAccountTopInfoClose;

  @NonNull
  public final TextView deleteAccountTopInfoTitle;

  private DeleteAccountTopInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteAccountTopInfo,
      @NonNull ImageButton deleteAccountTopInfoClose,
      @NonNull TextView deleteAccountTopInfoTitle) {
    this.rootView = rootView;
    this.deleteAccountTopInfo = deleteAccountTopInfo;
    this.deleteAccountTopInfoClose = deleteAccountTopInfoClose;
    this.deleteAccountTopInfoTitle = deleteAccountTopInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens next,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.delete_account_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountTopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills this field, so it needs no lookup and can never be the missing view;
      // deleteAccountTopInfo and rootView hold the same object. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout deleteAccountTopInfo = (RelativeLayout) rootView;

      id = ViewIds.delete_account_top_info_close;
      ImageButton deleteAccountTopInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTopInfoClose == null) {
        break missingId;
      }

      id = ViewIds.delete_account_top_info_title;
      TextView deleteAccountTopInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTopInfoTitle == null) {
        break missingId;
      }

      return new DeleteAccountTopInfoBinding((RelativeLayout) rootView, deleteAccountTopInfo,
          deleteAccountTopInfoClose, deleteAccountTopInfoTitle);
    }
    // Reached only through a break. id then holds the id of the first child, in lookup order, that
    // was not found; for example, the title's id when the close button exists but the title does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
