package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a bottom sheet layout for Jalnetec expired state.
 * <p>
 * This class provides direct access to the views in the layout file {@code R.layout.layout_bottom_sheet_jalnetec_expired}.
 */
public final class JalnetecExpiredBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MainButtonView jalnetecExpiredBtn;

    public final ImageView jalnetecImageView;

    /**
     * Private constructor to initialize the binding object with views from the layout.
     *
     * @param rootView         The root view of the inflated layout.
     * @param jalnetecExpiredBtn The MainButtonView associated with the expired Jalnetec.
     * @param jalnetecImageView  The ImageView used to display the Jalnetec image.
     */
    private JalnetecExpiredBottomSheetBinding(LinearLayout rootView,
                                            MainButtonView jalnetecExpiredBtn,
                                            ImageView jalnetecImageView) {
        this.rootView = rootView;
        this.jalnetecExpiredBtn = jalnetecExpiredBtn;
        this.jalnetecImageView = jalnetecImageView;
    }

    /**
     * Provides the root view of the inflated layout.
     *
     * @return The root view of the bottom sheet layout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the layout to this class's fields.
     *
     * @param view The view to bind.
     * @return A new instance of {@code JalnetecExpiredBottomSheetBinding} containing bound views.
     * @throws NullPointerException if any required view is missing.
     */
    public static JalnetecExpiredBottomSheetBinding bind(View view) {
        // id is set before each lookup. If jalnetecExpiredBtn is missing, jalnetecImageView is never
        // looked up, and the message names the button.
        int id;
        id = ViewIds.jalnetecExpiredBtn;
        MainButtonView jalnetecExpiredBtn = (MainButtonView) ViewBindings.findChildViewById(view, id);
        if (jalnetecExpiredBtn != null) {
            id = ViewIds.jalnetecImageView;
            ImageView jalnetecImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (jalnetecImageView != null) {
                // The root is cast, not looked up. A root that is not a LinearLayout throws
                // ClassCastException, but only after both lookups succeed.
                return new JalnetecExpiredBottomSheetBinding((LinearLayout) view, jalnetecExpiredBtn,
                        jalnetecImageView);
            }
        }
        // Reached only when a lookup returned null. The resource name of the last id tried
        // identifies the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout without a parent and binds it to this class.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of {@code JalnetecExpiredBottomSheetBinding}.
     */
    public static JalnetecExpiredBottomSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it to this class.
     *
     * @param inflater      The LayoutInflater used to inflate the layout.
     * @param parent        The parent view group to attach the inflated layout.
     * @param attachToParent Whether the inflated layout should be attached to the parent view group.
     * @return A new instance of {@code JalnetecExpiredBottomSheetBinding}.
     */
    public static JalnetecExpiredBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated unattached so the returned view is the bottom sheet root rather than parent.
        // Attaching is done by hand and requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.layout_bottom_sheet_jalnetec_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
