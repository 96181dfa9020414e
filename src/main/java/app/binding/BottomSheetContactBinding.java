/*
 * Binds a layout with a LinearLayout root to its children: two image views, four text views, two
 * LinearLayout containers and a divider view. bind checks the nine child IDs in a fixed order and
 * builds the binding only when all are present; the first missing one ends the lookup with a
 * NullPointerException whose message names that ID's resource. The inflate overloads create the
 * view tree from the layout resource and then defer to bind, so both ways of building a binding
 * apply the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetContactBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView arrowImageHelpCenter;

    public final ImageView arrowPhone;

    public final TextView bottomSheetSubtitle;

    public final TextView bottomSheetTitle;

    public final TextView chatContactTextView;

    /**
     * Declared as a plain View, so any view class carrying the divider ID satisfies bind without a
     * cast.
     */
    public final View divider;

    public final LinearLayout helpCenterContainer;

    public final TextView phoneContactTextView;

    public final LinearLayout phoneContainer;

    /**
     * Holds the same LinearLayout instance as rootView; bind passes the inflated root for both.
     */
    public final LinearLayout rootContainer;

    private BottomSheetContactBinding(
            LinearLayout linearLayout,
            ImageView imageView,
            ImageView imageView2,
            TextView textView,
            TextView textView2,
            TextView textView3,
            View view,
            LinearLayout linearLayout2,
            TextView textView4,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4) {
        this.rootView = linearLayout;
        this.arrowImageHelpCenter = imageView;
        this.arrowPhone = imageView2;
        this.bottomSheetSubtitle = textView;
        this.bottomSheetTitle = textView2;
        this.chatContactTextView = textView3;
        this.divider = view;
        this.helpCenterContainer = linearLayout2;
        this.phoneContactTextView = textView4;
        this.phoneContainer = linearLayout3;
        this.rootContainer = linearLayout4;
    }

    public static BottomSheetContactBinding bind(View view) {
        // i is reassigned before each lookup, so when a check fails it still holds that view's ID
        // and the message names exactly the first missing view; for example, if arrowPhone is
        // absent, the message reports arrowPhone's resource name and the seven later IDs are never
        // checked.
        int i = ViewIds.arrowImageHelpCenter;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.arrowPhone;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.bottom_sheet_subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds.bottom_sheet_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = ViewIds.chat_contact_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = ViewIds.divider;
                            View dividerView = ViewBindings.findChildViewById(view, i);
                            if (dividerView != null) {
                                i = ViewIds.helpCenterContainer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = ViewIds.phone_contact_text_view;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = ViewIds.phoneContainer;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout2 != null) {
                                            // The root cast is deferred until every child is
                                            // found; a root that is not a LinearLayout throws
                                            // ClassCastException here rather than the missing-view
                                            // exception.
                                            LinearLayout linearLayout3 = (LinearLayout) view;
                                            return new BottomSheetContactBinding(
                                                    linearLayout3,
                                                    imageView,
                                                    imageView2,
                                                    textView,
                                                    textView2,
                                                    textView3,
                                                    dividerView,
                                                    linearLayout,
                                                    textView4,
                                                    linearLayout2,
                                                    linearLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BottomSheetContactBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    public static BottomSheetContactBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; attaching is left to the explicit addView below,
        // which needs a non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(LayoutIds.bottom_sheet_contact, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
