/*
 * Binds a header layout with a ConstraintLayout root to its title text view and a
 * NotificationBadgeView. bind requires both children, checking the title first, and throws with
 * the missing ID's resource name if either is absent; the inflate overloads build the view tree
 * and reuse bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationCenterHeaderBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView headerTitle;

    public final NotificationBadgeView notificationsBadge;

    private NotificationCenterHeaderBinding(
            ConstraintLayout constraintLayout,
            TextView textView,
            NotificationBadgeView notificationBadgeView) {
        this.rootView = constraintLayout;
        this.headerTitle = textView;
        this.notificationsBadge = notificationBadgeView;
    }

    public static NotificationCenterHeaderBinding bind(View view) {
        int i = ViewIds.header_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.notifications_badge;
            // The lookup result is cast to NotificationBadgeView, so a view of another class under
            // this ID fails with ClassCastException rather than the missing-view exception.
            NotificationBadgeView notificationBadgeView = (NotificationBadgeView) ViewBindings.findChildViewById(view, i);
            if (notificationBadgeView != null) {
                return new NotificationCenterHeaderBinding((ConstraintLayout) view, textView, notificationBadgeView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NotificationCenterHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent and false means the inflated header is neither attached nor given
        // parent layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static NotificationCenterHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.layout_notification_center_header_new, viewGroup, false);
        // Setting attachToParent with a null viewGroup fails here with NullPointerException.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
