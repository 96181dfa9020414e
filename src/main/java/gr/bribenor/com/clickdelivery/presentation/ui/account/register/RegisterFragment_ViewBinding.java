/*
 * Resolves the registration form's views into RegisterFragment fields and routes register-button
 * clicks to onRegisterClick(). These views are the toolbar, scroll view, header, the name, user
 * name, email and password inputs, and their message labels. Every view is required, so a missing
 * id or wrong class makes the constructor throw. unbind() nulls each field, detaches the button
 * listener through the stored registerButtonView and rejects a second call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * Kept for unbind(), which must still reach the button after the target's fields are nulled.
     */
    private View registerButtonView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_registration, "field 'mFirstName'", CustomTextInputLayout.class);
        target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name_registration, "field 'mLastName'", CustomTextInputLayout.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_regisstration, "field 'mEmail'", CustomTextInputLayout.class);
        target.notValidEmailMassage = Utils.findRequiredViewAsType(source, R.id.email_not_valid, "field 'notValidEmailMassage'", TextView.class);
        target.mPasswordStrength = Utils.findRequiredViewAsType(source, R.id.pass_strength_message, "field 'mPasswordStrength'", TextView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password_registration, "field 'mPassword'", CustomTextInputLayout.class);

        // Looked up without a type first so the same instance becomes mSubmitButton and receives
        // the listener.
        View registerButton = Utils.findRequiredView(source, R.id.register_button, "field 'mSubmitButton' and method 'onRegisterClick'");
        target.mSubmitButton = Utils.castView(registerButton, R.id.register_button, "field 'mSubmitButton'", ButtonCenterFullWidthView.class);
        registerButtonView = registerButton;
        // Clicks are debounced, so a quick repeated tap on the register button does not call
        // onRegisterClick() twice.
        registerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRegisterClick();
            }
        });
        // Each lookup throws on a missing view, so the order of these calls only decides which
        // absent view is reported first.
        target.mComplianceTextView = Utils.findRequiredViewAsType(source, R.id.registerComplianceTextView, "field 'mComplianceTextView'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name_registration, "field 'mUserName'", CustomTextInputLayout.class);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // Without this guard a second unbind() would reach registerButtonView.setOnClickListener
        // with a null reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mScrollView = null;
        target.headerLayout = null;
        target.mFirstName = null;
        target.mLastName = null;
        target.mEmail = null;
        target.notValidEmailMassage = null;
        target.mPasswordStrength = null;
        target.mPassword = null;
        target.mSubmitButton = null;
        target.mComplianceTextView = null;
        target.mUserName = null;

        // Detaching before dropping the reference keeps the listener, which captures the fragment,
        // from outliving the binding.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
    }
}
