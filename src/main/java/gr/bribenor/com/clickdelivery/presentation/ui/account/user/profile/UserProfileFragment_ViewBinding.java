/*
 * Connects a profile screen fragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and wires three clickable views to one
 * click handler. unbind later clears those fields and listeners. The constructor needs the layout
 * to already exist under source. unbind may run only once per binding, and a second call throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;
import gr.bribenor.com.clickdelivery.presentation.views.DateOfBirthTextInputView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserProfileFragment target;

  /**
   * The three click-target views are kept only so unbind can detach their listeners; the password
   * and logout views have no field on the fragment.
   */
  private View saveChangesButtonView;

  private View passwordChangeView;

  private View logoutView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomSimpleToolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", FrameLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", CustomTextInputLayout.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", CustomTextInputLayout.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", CustomTextInputLayout.class);
    target.mCellphone = Utils.findRequiredViewAsType(source, R.id.cellphone, "field 'mCellphone'", CustomTextInputLayout.class);
    target.mDateOfBirthTextInputView = Utils.findRequiredViewAsType(source, R.id.dobsUerProfileTextInputView, "field 'mDateOfBirthTextInputView'", DateOfBirthTextInputView.class);
    target.mVerificationStatusTextView = Utils.findRequiredViewAsType(source, R.id.verificationStatusUserProfileTextView, "field 'mVerificationStatusTextView'", TextView.class);
    target.mUserNameTextInputView = Utils.findRequiredViewAsType(source, R.id.userNameUserProfileTextInputView, "field 'mUserNameTextInputView'", CustomTextInputLayout.class);
    View view;
    // The description names both the field and the method, so a missing save button id gives an
    // error that mentions both uses.
    view = Utils.findRequiredView(source, R.id.save_changes_button, "field 'mSaveChanges' and method 'onAccountUserChangeClick'");
    target.mSaveChanges = Utils.castView(view, R.id.save_changes_button, "field 'mSaveChanges'", ButtonCenterFullWidthView.class);
    saveChangesButtonView = view;
    // All three listeners call the same onAccountUserChangeClick with the tapped view, so the
    // fragment must tell save, password change and logout apart by that view.
    // DebouncingOnClickListener drops taps that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountUserChangeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_change, "method 'onAccountUserChangeClick'");
    passwordChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountUserChangeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onAccountUserChangeClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountUserChangeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.profileTitle = null;
    target.mEmail = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mCellphone = null;
    target.mDateOfBirthTextInputView = null;
    target.mVerificationStatusTextView = null;
    target.mUserNameTextInputView = null;
    target.mSaveChanges = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the fragment.
    saveChangesButtonView.setOnClickListener(null);
    saveChangesButtonView = null;
    passwordChangeView.setOnClickListener(null);
    passwordChangeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
