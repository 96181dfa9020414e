/*
 * Binds a layout with a ConstraintLayout root to its container, title and divider views. inflate
 * builds the view tree from the layout resource and hands the root to bind, which looks up each
 * child by ID and keeps it in a public field. A missing child stops binding with an exception
 * naming that ID, so a caller gets either a binding with every field set or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccessibilitySettingsBottomSheetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LinearLayout accessibilitySettingsContainer;

    public final TextView accessibilityTitle;

    public final View divider;

    private AccessibilitySettingsBottomSheetBinding(
            ConstraintLayout constraintLayout,
            LinearLayout linearLayout,
            TextView textView,
            View view) {
        this.rootView = constraintLayout;
        this.accessibilitySettingsContainer = linearLayout;
        this.accessibilityTitle = textView;
        this.divider = view;
    }

    public static AccessibilitySettingsBottomSheetBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below reports the first view
        // that was not found and skips the later lookups.
        int i = ViewIds.accessibility_settings_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.accessibility_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.divider;
                View dividerView = ViewBindings.findChildViewById(view, i);
                if (dividerView != null) {
                    // The root cast runs only after all three children are found; a layout whose
                    // root is not a ConstraintLayout fails here with ClassCastException.
                    return new AccessibilitySettingsBottomSheetBinding((ConstraintLayout) view, linearLayout, textView, dividerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AccessibilitySettingsBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AccessibilitySettingsBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so inflation can give the root layout parameters; attachToRoot
        // stays false, so the view is added just once, by the explicit addView, which needs a
        // non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(LayoutIds.fragment_accessibility_setting_bottom_sheet, viewGroup, false);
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
