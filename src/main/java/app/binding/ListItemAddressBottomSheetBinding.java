/*
 * Binds one address row in a bottom-sheet list. The row has a ConstraintLayout root holding a
 * swipe container, an inner ConstraintLayout and a RelativeLayout, several text and image views, a
 * radio button and delete and edit images. A row is built either by an inflate overload, which
 * reads LayoutIds.list_item_address_bottom_sheet, or by passing an existing row view straight to
 * bind. bind checks eleven ids, one after another, in the alphabetical order of the field names.
 * The first absent id ends binding with an exception. On success, every view is held in a final
 * public field for the row's owner to fill in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemAddressBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressAdditionalInfo;

    /**
     * The swipe container's class comes from the com.daimajia.swipe library, so a plain ViewGroup
     * with this id fails the cast in bind.
     */
    @NonNull
    public final SwipeLayout addressBottomSheetSwipeContainerView;

    @NonNull
    public final TextView addressDescription;

    @NonNull
    public final ImageView addressIcon;

    /**
     * Found by id under the root and kept apart from rootView, even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout addressItemBottomSheet;

    @NonNull
    public final RelativeLayout addressItemBottomSheetContainer;

    @NonNull
    public final RadioButton addressRadio;

    @NonNull
    public final TextView addressTextView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final ImageView bottomSheetAddressDeleteView;

    @NonNull
    public final ImageView bottomSheetAddressEditView;

    private ListItemAddressBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addressAdditionalInfo,
            @NonNull SwipeLayout addressBottomSheetSwipeContainerView,
            @NonNull TextView addressDescription, @NonNull ImageView addressIcon,
            @NonNull ConstraintLayout addressItemBottomSheet,
            @NonNull RelativeLayout addressItemBottomSheetContainer,
            @NonNull RadioButton addressRadio, @NonNull TextView addressTextView,
            @NonNull TextView badgeView, @NonNull ImageView bottomSheetAddressDeleteView,
            @NonNull ImageView bottomSheetAddressEditView) {
        this.rootView = rootView;
        this.addressAdditionalInfo = addressAdditionalInfo;
        this.addressBottomSheetSwipeContainerView = addressBottomSheetSwipeContainerView;
        this.addressDescription = addressDescription;
        this.addressIcon = addressIcon;
        this.addressItemBottomSheet = addressItemBottomSheet;
        this.addressItemBottomSheetContainer = addressItemBottomSheetContainer;
        this.addressRadio = addressRadio;
        this.addressTextView = addressTextView;
        this.badgeView = badgeView;
        this.bottomSheetAddressDeleteView = bottomSheetAddressDeleteView;
        this.bottomSheetAddressEditView = bottomSheetAddressEditView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row keeps the layout params from its own layout file, not from a
        // list's params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attach off gives the row layout params suited to that
        // parent without adding it, which lets a list place the row itself.
        View root = inflater.inflate(LayoutIds.list_item_address_bottom_sheet, parent, false);
        if (attachToParent) {
            // A row meant for a list is normally left unattached; attaching here needs a non-null
            // parent.
            parent.addView(root);
        }
        // Binding runs after any attaching, so a failure in bind can leave the row already added
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static ListItemAddressBottomSheetBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.addressAdditionalInfo;
            // Each of the eleven lookups follows the same pattern: set id, find, cast, and break
            // out if null. Adding a view means adding a field, a constructor argument, one such
            // step and an argument in the return.
            TextView addressAdditionalInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressAdditionalInfo == null) {
                break missingId;
            }

            id = ViewIds.addressBottomSheetSwipeContainerView;
            // The result must be a SwipeLayout; a different class with this id raises
            // ClassCastException, not the missing-view error.
            SwipeLayout addressBottomSheetSwipeContainerView = (SwipeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressBottomSheetSwipeContainerView == null) {
                break missingId;
            }

            id = ViewIds.addressDescription;
            TextView addressDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressDescription == null) {
                break missingId;
            }

            id = ViewIds.address_icon;
            ImageView addressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addressIcon == null) {
                break missingId;
            }

            id = ViewIds.addressItemBottomSheet;
            // A view with this id is looked for among the root's descendants and must itself be a
            // ConstraintLayout.
            ConstraintLayout addressItemBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressItemBottomSheet == null) {
                break missingId;
            }

            id = ViewIds.addressItemBottomSheetContainer;
            RelativeLayout addressItemBottomSheetContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressItemBottomSheetContainer == null) {
                break missingId;
            }

            id = ViewIds.addressRadio;
            // The radio button is looked up seventh. If addressRadio and badgeView are both
            // absent, the error names addressRadio's resource, because its check runs first.
            RadioButton addressRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (addressRadio == null) {
                break missingId;
            }

            id = ViewIds.address_text_view;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            id = ViewIds.badgeView;
            TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = ViewIds.bottomSheetAddressDeleteView;
            ImageView bottomSheetAddressDeleteView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetAddressDeleteView == null) {
                break missingId;
            }

            id = ViewIds.bottomSheetAddressEditView;
            ImageView bottomSheetAddressEditView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetAddressEditView == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned views; the constructor arguments
            // follow the same order as the checks.
            return new ListItemAddressBottomSheetBinding((ConstraintLayout) rootView,
                    addressAdditionalInfo, addressBottomSheetSwipeContainerView,
                    addressDescription, addressIcon, addressItemBottomSheet,
                    addressItemBottomSheetContainer, addressRadio, addressTextView, badgeView,
                    bottomSheetAddressDeleteView, bottomSheetAddressEditView);
        }
        // getResourceName turns the failed id into its full resource name, such as the one for
        // address_icon when only the icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
