/*
 * Binds a layout with a ConstraintLayout root to its children: a MainButtonView, a back image,
 * date, title and message text views, a content image, a ConstraintLayout Group, a Space and a
 * NestedScrollView. bind resolves the nine children in a fixed order and builds the binding only
 * when every one is found, throwing a NullPointerException that names the first missing ID
 * otherwise. inflate builds the view tree from the layout resource and sends its root through the
 * same bind checks, so both paths yield fully populated bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationDetailsFragmentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MainButtonView ctaButtonView;

    public final ImageView notificationDetailsButtonBack;

    public final TextView notificationDetailsDate;

    public final ImageView notificationDetailsImage;

    /**
     * A ConstraintLayout Group is not a container; it applies its visibility to the views it
     * references by ID within the same parent.
     */
    public final Group notificationDetailsImageAndSpaceGroup;

    /**
     * Typed as androidx.legacy.widget.Space, so bind casts the found view to that class; a
     * platform android.widget.Space under this ID would fail the cast.
     */
    public final Space notificationDetailsImageSpace;

    public final TextView notificationDetailsMessage;

    public final TextView notificationDetailsTitle;

    public final NestedScrollView scrollView;

    private NotificationDetailsFragmentBinding(
            ConstraintLayout constraintLayout,
            MainButtonView mainButtonView,
            ImageView imageView,
            TextView textView,
            ImageView imageView2,
            Group group,
            Space space,
            TextView textView2,
            TextView textView3,
            NestedScrollView nestedScrollView) {
        this.rootView = constraintLayout;
        this.ctaButtonView = mainButtonView;
        this.notificationDetailsButtonBack = imageView;
        this.notificationDetailsDate = textView;
        this.notificationDetailsImage = imageView2;
        this.notificationDetailsImageAndSpaceGroup = group;
        this.notificationDetailsImageSpace = space;
        this.notificationDetailsMessage = textView2;
        this.notificationDetailsTitle = textView3;
        this.scrollView = nestedScrollView;
    }

    public static NotificationDetailsFragmentBinding bind(View view) {
        // i tracks the ID under lookup and each nested check runs only if the previous one
        // succeeded; if notification_details_date were missing, the message would name it and the
        // image, group, space, message, title and scroll view lookups would be skipped.
        int i = ViewIds.cta_button_view;
        MainButtonView mainButtonView = (MainButtonView) ViewBindings.findChildViewById(view, i);
        if (mainButtonView != null) {
            i = ViewIds.notification_details_button_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.notification_details_date;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds.notification_details_image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = ViewIds.notification_details_image_and_space_group;
                        // Group extends View, so findChildViewById can return it like any other
                        // child even though it draws nothing itself.
                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                        if (group != null) {
                            i = ViewIds.notification_details_image_space;
                            Space space = (Space) ViewBindings.findChildViewById(view, i);
                            if (space != null) {
                                i = ViewIds.notification_details_message;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = ViewIds.notification_details_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = ViewIds.scrollView;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                        if (nestedScrollView != null) {
                                            // The root is cast only after all nine children check
                                            // out; a root that is not a ConstraintLayout raises
                                            // ClassCastException here.
                                            return new NotificationDetailsFragmentBinding(
                                                    (ConstraintLayout) view,
                                                    mainButtonView,
                                                    imageView,
                                                    textView,
                                                    imageView2,
                                                    group,
                                                    space,
                                                    textView2,
                                                    textView3,
                                                    nestedScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the full resource name for ID i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NotificationDetailsFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the root gets no parent layout parameters and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static NotificationDetailsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only informs layout parameters during inflation; attaching
        // happens separately through addView.
        View viewInflate = layoutInflater.inflate(LayoutIds.fragment_notification_details, viewGroup, false);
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
