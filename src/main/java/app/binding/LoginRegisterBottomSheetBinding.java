/*
 * Connects the login/register bottom-sheet layout to two typed button fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds both buttons and returns a
 * binding, or throws if either is missing. Callers that inflated the layout themselves can call
 * bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginRegisterBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView; 
    
    public final Button loginDrawerButton; 
    
    public final Button registerDrawerButton; 
    

    private LoginRegisterBottomSheetBinding(
        LinearLayout rootView,
        Button loginDrawerButton,
        Button registerDrawerButton
            ) {
        this.rootView = rootView;
        this.loginDrawerButton = loginDrawerButton;
        this.registerDrawerButton = registerDrawerButton;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    public static LoginRegisterBottomSheetBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not added
        // anywhere.
        return inflate(inflater, null, false);
    }
    
    public static LoginRegisterBottomSheetBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always done by hand below, so attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.layout_bottom_sheet_login_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static LoginRegisterBottomSheetBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out of the labeled block, so only that view is reported. If
        // both buttons are absent, the message names the login button's id.
        missingId: {
            id = ViewIds.login_drawer_button;
            Button loginDrawerButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginDrawerButton == null) {
                break missingId;
            }

            id = ViewIds.register_drawer_button;
            Button registerDrawerButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (registerDrawerButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new LoginRegisterBottomSheetBinding((LinearLayout) rootView, loginDrawerButton, registerDrawerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
