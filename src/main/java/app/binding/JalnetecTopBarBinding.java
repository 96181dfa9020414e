package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the user interface elements of the Jalnetec Top Bar.
 * This class provides direct access to the Jalnetec Top Bar's views in the associated layout.
 */
public final class JalnetecTopBarBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView jalnetecTimeLeftTopBar;

    /**
     * Same object as rootView; the root itself is the bar.
     */
    public final RelativeLayout jalnetecTopBar;

    public final ImageView jalnetecTopBarCloseIcon;

    private JalnetecTopBarBinding(RelativeLayout rootView, TextView jalnetecTimeLeftTopBar,
                                RelativeLayout jalnetecTopBar, ImageView jalnetecTopBarCloseIcon) {
        this.rootView = rootView;
        this.jalnetecTimeLeftTopBar = jalnetecTimeLeftTopBar;
        this.jalnetecTopBar = jalnetecTopBar;
        this.jalnetecTopBarCloseIcon = jalnetecTopBarCloseIcon;
    }

    /**
     * Returns the root layout of the Jalnetec Top Bar.
     *
     * @return The root RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the provided view hierarchy into a {@link JalnetecTopBarBinding} instance.
     * Verifies the presence of required views and provides direct access to them.
     *
     * @param view The root view of the inflated layout.
     * @return A new instance of {@link JalnetecTopBarBinding} with the bound views.
     * @throws NullPointerException if a required view is missing.
     */
    public static JalnetecTopBarBinding bind(View view) {
        int id;
        id = ViewIds.jalnetecTimeLeftTopBar;
        TextView jalnetecTimeLeftTopBar = (TextView) ViewBindings.findChildViewById(view, id);
        if (jalnetecTimeLeftTopBar != null) {
            // The root fills the jalnetecTopBar role and is cast rather than looked up. The cast
            // runs only after jalnetecTimeLeftTopBar is found, so a missing time label is reported
            // before a wrong root type.
            RelativeLayout jalnetecTopBar = (RelativeLayout) view;

            id = ViewIds.jalnetecTopBarCloseIcon;
            ImageView jalnetecTopBarCloseIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (jalnetecTopBarCloseIcon != null) {
                return new JalnetecTopBarBinding(jalnetecTopBar, jalnetecTimeLeftTopBar, jalnetecTopBar,
                        jalnetecTopBarCloseIcon);
            }
        }
        // id holds the last lookup attempted, so the message names the first view not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static JalnetecTopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JalnetecTopBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached so the returned view is the bar root rather than parent.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.layout_jalnetec_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
