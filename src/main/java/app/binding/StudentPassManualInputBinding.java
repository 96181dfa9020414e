/*
 * Binds a layout with a ConstraintLayout root to twelve child views: two image views, three text
 * views, a LinearLayout, a nested ConstraintLayout, a NestedScrollView, a SnackView, a
 * MainButtonView and two views kept as plain View. bind looks the twelve up by ID in a fixed order
 * and constructs the binding only after all are found; the first missing one aborts with a
 * NullPointerException naming its resource. inflate creates the views from the layout resource,
 * optionally adds them to a parent, then relies on bind for the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudentPassManualInputBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView backButton;

    public final LinearLayout contentLayout;

    /**
     * elevationView and toolbarView are typed as View, so bind accepts any view class under their
     * IDs without a cast.
     */
    public final View elevationView;

    public final SnackView errorSnackView;

    public final ImageView imageViewPass;

    public final MainButtonView proceedButton;

    /**
     * A second ConstraintLayout found by ID beneath the root; it is a different object from
     * rootView.
     */
    public final ConstraintLayout scrollLayout;

    public final NestedScrollView scrollView;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    public final TextView toolbarTitle;

    public final View toolbarView;

    private StudentPassManualInputBinding(
            ConstraintLayout constraintLayout,
            ImageView imageView,
            LinearLayout linearLayout,
            View view,
            SnackView snackView,
            ImageView imageView2,
            MainButtonView mainButtonView,
            ConstraintLayout constraintLayout2,
            NestedScrollView nestedScrollView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            View view2) {
        this.rootView = constraintLayout;
        this.backButton = imageView;
        this.contentLayout = linearLayout;
        this.elevationView = view;
        this.errorSnackView = snackView;
        this.imageViewPass = imageView2;
        this.proceedButton = mainButtonView;
        this.scrollLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.subtitleTextView = textView;
        this.titleTextView = textView2;
        this.toolbarTitle = textView3;
        this.toolbarView = view2;
    }

    public static StudentPassManualInputBinding bind(View view) {
        // i is reassigned before each of the twelve lookups, so the exception reports exactly the
        // first absent view; for instance, a layout lacking proceedButton fails with that ID after
        // the first five views were found, and the remaining six are never searched.
        int i = ViewIds.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.elevationView;
                // No cast here: the elevation view is kept as View, so only its presence is
                // checked.
                View elevation = ViewBindings.findChildViewById(view, i);
                if (elevation != null) {
                    i = ViewIds.errorSnackView;
                    // The SnackView and MainButtonView lookups cast to those exact types; a
                    // different view class under these IDs throws ClassCastException instead of
                    // the missing-view exception.
                    SnackView snackView = (SnackView) ViewBindings.findChildViewById(view, i);
                    if (snackView != null) {
                        i = ViewIds.image_view_pass;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = ViewIds.proceedButton;
                            MainButtonView mainButtonView = (MainButtonView) ViewBindings.findChildViewById(view, i);
                            if (mainButtonView != null) {
                                i = ViewIds.scroll_layout;
                                // This local ConstraintLayout is the scroll_layout child, while
                                // the root is cast separately when the binding is built.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    i = ViewIds.scroll_view;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                    if (nestedScrollView != null) {
                                        i = ViewIds.subtitle_text_view;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = ViewIds.title_text_view;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = ViewIds.toolbarTitle;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = ViewIds.toolbarView;
                                                    View toolbar = ViewBindings.findChildViewById(view, i);
                                                    if (toolbar != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve children are found.
                                                        return new StudentPassManualInputBinding(
                                                                (ConstraintLayout) view,
                                                                imageView,
                                                                linearLayout,
                                                                elevation,
                                                                snackView,
                                                                imageView2,
                                                                mainButtonView,
                                                                constraintLayout,
                                                                nestedScrollView,
                                                                textView,
                                                                textView2,
                                                                textView3,
                                                                toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the failed lookup's ID, which getResourceName turns into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StudentPassManualInputBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToParent false yields a detached root without parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public static StudentPassManualInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false so the view is added at most once, by the addView below,
        // which requires a non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(LayoutIds.fragment_student_pass_manual_input, viewGroup, false);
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
