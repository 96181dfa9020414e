/*
 * Connects the notification-center header layout to its title TextView. inflate builds the view
 * tree and hands its root to bind, which returns a binding or throws if the title is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationCenterHeaderOldBinding implements ViewBinding {
    private final ConstraintLayout rootView; 
    
    public final TextView headerTitle; 
    

    private NotificationCenterHeaderOldBinding(
        ConstraintLayout rootView,
        TextView headerTitle
            ) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    public static NotificationCenterHeaderOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The parent only supplies layout params to the inflater. attachToParent true with a null
     * parent throws NullPointerException at addView.
     */
    public static NotificationCenterHeaderOldBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_notification_center_header_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static NotificationCenterHeaderOldBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // With a single lookup, a break here always reports the header_title id.
        missingId: {
            id = ViewIds.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new NotificationCenterHeaderOldBinding((ConstraintLayout) rootView, headerTitle);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
