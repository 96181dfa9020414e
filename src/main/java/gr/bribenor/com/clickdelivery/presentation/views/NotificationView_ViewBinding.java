/*
 * Wires a NotificationView to the views under a source view. The constructor assigns its root
 * layout, background, close icon, icon, title, message and content fields from view ids, and
 * routes clicks on the close icon to onCloseIconClicked. unbind reverses this once by nulling
 * every field and removing the click listener; a second call throws IllegalStateException.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c;

import com.venturegeeks.efood.R;

public class NotificationView_ViewBinding implements Unbinder {
    private NotificationView target;
    private View closeIconView;

    /**
     * Passes the notification view as both the object that receives the fields and the source view
     * whose hierarchy holds the ids.
     */
    public NotificationView_ViewBinding(NotificationView target) {
        this(target, target);
    }

    public NotificationView_ViewBinding(final NotificationView target, View source) {
        this.target = target;

        target.notificationRootView = c.d(source, R.id.notificationRootView, "field 'notificationRootView'", RelativeLayout.class);
        target.mBackground = c.d(source, R.id.background, "field 'mBackground'", ImageView.class);
        View view = c.c(source, R.id.closeIcon, "field 'mCloseIcon' and method 'onCloseIconClicked'");
        target.mCloseIcon = c.a(view, R.id.closeIcon, "field 'mCloseIcon'", ImageView.class);
        // The close icon view is kept so unbind can detach the listener. The anonymous listener
        // captures target, so while it stays attached the close icon keeps the target reachable.
        closeIconView = view;
        view.setOnClickListener(new b() {
            public void doClick(View clickedView) {
                target.onCloseIconClicked();
            }
        });
        // These four ids come from org.norvevik.R rather than the app R imported above.
        target.mIcon = c.d(source, org.norvevik.R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = c.d(source, org.norvevik.R.id.title, "field 'mTitle'", TextView.class);
        target.mMessage = c.d(source, org.norvevik.R.id.message, "field 'mMessage'", TextView.class);
        target.mContent = c.d(source, org.norvevik.R.id.content, "field 'mContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.notificationRootView = null;
        target.mBackground = null;
        target.mCloseIcon = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mMessage = null;
        target.mContent = null;

        closeIconView.setOnClickListener(null);
        closeIconView = null;
    }
}
