/*
 * Connects a time-slot list row to its badge, badge container, divider, radio button and title.
 * inflate builds the row from the layout resource and passes its root to bind. bind looks up the
 * five children in a fixed order, stops at the first one not found, and throws naming that id. On
 * success it returns a binding whose getRoot is the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeSlotListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView; 
    
    public final TextBadgeView badge; 
    
    public final ConstraintLayout badgeContainer; 
    
    /**
     * This is held as a plain View, so any view class under this id is accepted without a cast.
     */
    public final View divider; 
    
    public final RadioButton slotRadioView; 
    
    public final TextView slotTitleTextView; 
    

    private TimeSlotListItemBinding(
        ConstraintLayout rootView,
        TextBadgeView badge,
        ConstraintLayout badgeContainer,
        View divider,
        RadioButton slotRadioView,
        TextView slotTitleTextView
            ) {
        this.rootView = rootView;
        this.badge = badge;
        this.badgeContainer = badgeContainer;
        this.divider = divider;
        this.slotRadioView = slotRadioView;
        this.slotTitleTextView = slotTitleTextView;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    public static TimeSlotListItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the row receives no parent layout params and is left unattached for the
        // caller to add.
        return inflate(inflater, null, false);
    }
    
    public static TimeSlotListItemBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.list_item_time_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static TimeSlotListItemBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step stores its id before searching, so a break reports the first lookup that
        // returned null. If badge and title are both absent, only the badge id appears in the
        // message.
        missingId: {
            id = ViewIds.badge;
            TextBadgeView badge = (TextBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds.badgeContainer;
            // This throws ClassCastException if a view with this id exists but is not a
            // ConstraintLayout. A null result takes the missing-id path instead.
            ConstraintLayout badgeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.slotRadioView;
            RadioButton slotRadioView = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (slotRadioView == null) {
                break missingId;
            }

            id = ViewIds.slotTitleTextView;
            TextView slotTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (slotTitleTextView == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new TimeSlotListItemBinding((ConstraintLayout) rootView, badge, badgeContainer, divider, slotRadioView, slotTitleTextView);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
