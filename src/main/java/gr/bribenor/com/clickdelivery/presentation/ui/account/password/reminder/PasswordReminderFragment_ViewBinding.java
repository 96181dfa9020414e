/*
 * Binds a PasswordReminderFragment's toolbar, email input and send button from a source view
 * hierarchy into the fragment's fields, and clears them again on unbind. The constructor does
 * every lookup at once, so the fields are usable from construction until unbind() runs, and
 * unbind() may run only once per binding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class PasswordReminderFragment_ViewBinding implements Unbinder {
    private PasswordReminderFragment target;

    public PasswordReminderFragment_ViewBinding(PasswordReminderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // class, so the layout must contain all three ids with these types.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_forgot_password, "field 'mEmail'", CustomTextInputLayout.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_continue, "field 'mSendButton'", ButtonCenterFullWidthView.class);
    }

    @Override
    public void unbind() {
        PasswordReminderFragment target = this.target;
        // A second unbind() fails here instead of silently nulling fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEmail = null;
        target.mSendButton = null;
    }
}
