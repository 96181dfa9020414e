/*
 * Binds a header layout with a LinearLayout root to its logo image, title and subtitle text views
 * and an inner LinearLayout container. inflate creates the views from the layout resource and
 * passes the root to bind, which looks up the four children in order and returns a binding only if
 * all exist; otherwise it throws, naming the first ID not found.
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

public final class CsrConsentHeaderBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView headerCsrConsentLogo;

    public final TextView headerCsrConsentSubtitle;

    public final TextView headerCsrConsentTitle;

    public final LinearLayout headerCsrTitleLogoContainer;

    private CsrConsentHeaderBinding(
            LinearLayout linearLayout,
            ImageView imageView,
            TextView textView,
            TextView textView2,
            LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.headerCsrConsentLogo = imageView;
        this.headerCsrConsentSubtitle = textView;
        this.headerCsrConsentTitle = textView2;
        this.headerCsrTitleLogoContainer = linearLayout2;
    }

    public static CsrConsentHeaderBinding bind(View view) {
        // Because i is updated before each lookup, a failure at the title step reports
        // headerCsrConsentTitle, not the logo or subtitle already found.
        int i = ViewIds.headerCsrConsentLogo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.headerCsrConsentSubtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.headerCsrConsentTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.headerCsrTitleLogoContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        // The cast root must itself be a LinearLayout; headerCsrTitleLogoContainer
                        // is a separate child LinearLayout, not the root.
                        return new CsrConsentHeaderBinding((LinearLayout) view, imageView, textView, textView2, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CsrConsentHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CsrConsentHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout
        // parameters while attachment stays under the attachToParent flag.
        View viewInflate = layoutInflater.inflate(LayoutIds.layout_bottom_sheet_csr_manul_amount_selection_header, viewGroup, false);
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
