/*
 * Binds a user account screen rooted in a motion layout to its list, greeting text, profile image,
 * back button, toolbar container and toolbar title. inflate produces the layout and hands it to
 * bind, and bind can also wrap a view inflated elsewhere. The six children are searched in order,
 * and the first missing one ends binding with an exception naming its id, so no partly filled
 * instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class UserAccountBinding implements ViewBinding {

  /**
   * Typed as a motion layout, so callers reach its transition API through getRoot without casting.
   */
  private final MotionLayout rootView;

  public final RecyclerView componentsListView;

  public final TextView helloTv;

  public final ImageView profileImage;

  public final ImageView userAccountButtonBack;

  /**
   * Typed as a plain View, so this field offers only the base View API.
   */
  public final View userAccountContainerToolbar;

  public final TextView userAccountTextviewTitleToolbar;

  private UserAccountBinding(
      MotionLayout rootView,
      RecyclerView componentsListView,
      TextView helloTv,
      ImageView profileImage,
      ImageView userAccountButtonBack,
      View userAccountContainerToolbar,
      TextView userAccountTextviewTitleToolbar) {
    this.rootView = rootView;
    this.componentsListView = componentsListView;
    this.helloTv = helloTv;
    this.profileImage = profileImage;
    this.userAccountButtonBack = userAccountButtonBack;
    this.userAccountContainerToolbar = userAccountContainerToolbar;
    this.userAccountTextviewTitleToolbar = userAccountTextviewTitleToolbar;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  public static UserAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserAccountBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the screen's root, not the parent. The parent, if
    // given, only supplies layout parameters, and a true attachToParent requires it to be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserAccountBinding bind(View rootView) {
    // The id is assigned before every search so that a break leaves the failing one in place. A
    // missing hello_tv, for example, stops binding there and reports hello_tv.
    int id;
    missingId: {
      id = ViewIds.components_list_view;
      RecyclerView componentsListView = ViewBindings.findChildViewById(rootView, id);
      if (componentsListView == null) {
        break missingId;
      }

      id = ViewIds.hello_tv;
      TextView helloTv = ViewBindings.findChildViewById(rootView, id);
      if (helloTv == null) {
        break missingId;
      }

      id = ViewIds.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ViewIds.user_account_button_back;
      ImageView userAccountButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (userAccountButtonBack == null) {
        break missingId;
      }

      id = ViewIds.user_account_container_toolbar;
      View userAccountContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAccountContainerToolbar == null) {
        break missingId;
      }

      id = ViewIds.user_account_textview_title_toolbar;
      TextView userAccountTextviewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userAccountTextviewTitleToolbar == null) {
        break missingId;
      }

      // The root must be a motion layout; another root type throws a class cast exception here
      // even after all six lookups succeed.
      return new UserAccountBinding((MotionLayout) rootView, componentsListView, helloTv,
          profileImage, userAccountButtonBack, userAccountContainerToolbar,
          userAccountTextviewTitleToolbar);
    }
    // Only reachable by a break; the readable resource name replaces the raw integer id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
