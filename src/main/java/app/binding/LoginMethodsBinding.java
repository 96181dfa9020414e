/*
 * Binds a login-methods layout whose LinearLayout root holds four ConstraintLayout containers,
 * four ImageViews, four icon TextViews and a compliance TextView. The inflate overloads build the
 * root and pass it to bind. bind resolves all thirteen children by id in a fixed order and
 * constructs the binding only if every one is present. Otherwise the first missing child is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight icon and text fields are independent lookups. Nothing in this code ties any of them
   * to a particular button container.
   */
  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final ImageView btnIconC;

  @NonNull
  public final ImageView btnIconF;

  @NonNull
  public final ImageView btnIconG;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView btnTextC;

  @NonNull
  public final TextView btnTextF;

  @NonNull
  public final TextView btnTextG;

  @NonNull
  public final TextView complianceTextView;

  @NonNull
  public final ConstraintLayout fbLoginBtn;

  @NonNull
  public final ConstraintLayout googleLoginBtn;

  @NonNull
  public final ConstraintLayout huaweiLoginBtn;

  @NonNull
  public final ConstraintLayout loginBtn;

  /**
   * Private, so instances come only from bind, after all thirteen children have been checked
   * non-null.
   */
  private LoginMethodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIcon,
      @NonNull ImageView btnIconC, @NonNull ImageView btnIconF, @NonNull ImageView btnIconG,
      @NonNull TextView btnText, @NonNull TextView btnTextC, @NonNull TextView btnTextF,
      @NonNull TextView btnTextG, @NonNull TextView complianceTextView,
      @NonNull ConstraintLayout fbLoginBtn, @NonNull ConstraintLayout googleLoginBtn,
      @NonNull ConstraintLayout huaweiLoginBtn, @NonNull ConstraintLayout loginBtn) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnIconC = btnIconC;
    this.btnIconF = btnIconF;
    this.btnIconG = btnIconG;
    this.btnText = btnText;
    this.btnTextC = btnTextC;
    this.btnTextF = btnTextF;
    this.btnTextG = btnTextG;
    this.complianceTextView = complianceTextView;
    this.fbLoginBtn = fbLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.huaweiLoginBtn = huaweiLoginBtn;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root and not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_home_login_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMethodsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, on a break, it names the view that failed.
    int id;
    missingId: {
      // Lookups run from btnIcon through login_btn and stop at the first gap. For example, if both
      // btnTextF and huawei_login_btn were absent, the exception would name only btnTextF.
      id = ViewIds.btnIcon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = ViewIds.btnIconC;
      ImageView btnIconC = ViewBindings.findChildViewById(rootView, id);
      if (btnIconC == null) {
        break missingId;
      }

      id = ViewIds.btnIconF;
      ImageView btnIconF = ViewBindings.findChildViewById(rootView, id);
      if (btnIconF == null) {
        break missingId;
      }

      id = ViewIds.btnIconG;
      ImageView btnIconG = ViewBindings.findChildViewById(rootView, id);
      if (btnIconG == null) {
        break missingId;
      }

      id = ViewIds.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = ViewIds.btnTextC;
      TextView btnTextC = ViewBindings.findChildViewById(rootView, id);
      if (btnTextC == null) {
        break missingId;
      }

      id = ViewIds.btnTextF;
      TextView btnTextF = ViewBindings.findChildViewById(rootView, id);
      if (btnTextF == null) {
        break missingId;
      }

      id = ViewIds.btnTextG;
      TextView btnTextG = ViewBindings.findChildViewById(rootView, id);
      if (btnTextG == null) {
        break missingId;
      }

      id = ViewIds.complianceTextView;
      TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (complianceTextView == null) {
        break missingId;
      }

      id = ViewIds.fb_login_btn;
      // findChildViewById is generic, so the declared type is applied by a cast at assignment. A
      // view of another class under this id throws ClassCastException, not the missing-id
      // NullPointerException.
      ConstraintLayout fbLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.google_login_btn;
      ConstraintLayout googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.huawei_login_btn;
      ConstraintLayout huaweiLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (huaweiLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.login_btn;
      ConstraintLayout loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new LoginMethodsBinding((LinearLayout) rootView, btnIcon, btnIconC, btnIconF, btnIconG,
          btnText, btnTextC, btnTextF, btnTextG, complianceTextView, fbLoginBtn, googleLoginBtn,
          huaweiLoginBtn, loginBtn);
    }
    // getResourceName turns the failing integer id into its resource name.
    // Resources.getResourceName itself throws NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
