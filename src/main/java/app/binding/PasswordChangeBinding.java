/*
 * Gives typed access to the views of the password change screen. Use inflate to build the view
 * tree from LayoutIds.fragment_password_change, or call bind on a root that is already inflated.
 * bind looks up each required child in a fixed order. It either returns a new instance holding all
 * seven children or throws, naming the first child it could not find. The fields are final and set
 * once in the private constructor, so an instance exists only when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the Password Change layout.
 * This class binds and initializes the views related to the password change process.
 */
public final class PasswordChangeBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    private final ConstraintLayout rootView;

    public final TextView messageTextView;

    public final NestedScrollView nestedScrollView;

    public final CustomInputView newPasswordTextInputLayout;

    public final CustomInputView oldPasswordTextInputLayout;

    public final MainButtonView submitButton;

    public final CustomSimpleToolbar toolbar;
    
    public final TextView toolbarTitleTextView;

    // Constructor for binding views
    private PasswordChangeBinding(ConstraintLayout rootView,
                                  TextView messageTextView,
                                  NestedScrollView nestedScrollView,
                                  CustomInputView newPasswordTextInputLayout,
                                  CustomInputView oldPasswordTextInputLayout,
                                  MainButtonView submitButton,
                                  CustomSimpleToolbar toolbar,
                                  TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.messageTextView = messageTextView;
        this.nestedScrollView = nestedScrollView;
        this.newPasswordTextInputLayout = newPasswordTextInputLayout;
        this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Method to bind views from the layout to this binding object
    public static PasswordChangeBinding bind(View view) {
        // Before each lookup, id is set to the id about to be searched. When a lookup returns
        // null, the code falls through to the throw with id still naming that child. The order is
        // message, scroll view, new password, old password, submit button, toolbar, title. If the
        // toolbar is missing, for example, the message names the toolbar and the title is never
        // looked up.
        int id;
        id = ViewIds.message_text_view;
        TextView messageTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (messageTextView != null) {
            id = ViewIds.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (nestedScrollView != null) {
                id = ViewIds.new_password_text_input_layout;
                CustomInputView newPasswordTextInputLayout = (CustomInputView) ViewBindings.findChildViewById(view, id);
                if (newPasswordTextInputLayout != null) {
                    id = ViewIds.old_password_text_input_layout;
                    CustomInputView oldPasswordTextInputLayout = (CustomInputView) ViewBindings.findChildViewById(view, id);
                    if (oldPasswordTextInputLayout != null) {
                        id = ViewIds.submit_button;
                        MainButtonView submitButton = (MainButtonView) ViewBindings.findChildViewById(view, id);
                        if (submitButton != null) {
                            id = ViewIds.toolbar;
                            CustomSimpleToolbar toolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = ViewIds.toolbar_title_text_view;
                                TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (toolbarTitleTextView != null) {
                                    // The root is cast only after all seven children are found. A
                                    // root that is not a ConstraintLayout therefore throws
                                    // ClassCastException, not the NullPointerException below.
                                    return new PasswordChangeBinding((ConstraintLayout) view, messageTextView,
                                            nestedScrollView, newPasswordTextInputLayout,
                                            oldPasswordTextInputLayout, submitButton, toolbar,
                                            toolbarTitleTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name. A missing view is then
        // reported by name rather than by number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Static method to inflate the layout and bind it to this object
    public static PasswordChangeBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater ignores the layout_ attributes on the layout's root
        // element, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    // Static method to inflate the layout with optional parent and attach flag
    public static PasswordChangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false here makes the inflater return the layout's own root instead of the
        // parent. The parent is still used to build the root's layout params. Attaching is then
        // done by hand, so the caller's flag is honoured. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(LayoutIds.fragment_password_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
