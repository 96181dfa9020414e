/*
 * Binds the haptics choice layout, a RadioGroup whose two RadioButtons stand for enabled and
 * disabled. inflate builds the tree detached, adds it to a parent when asked, and calls bind. bind
 * finds the two buttons by id and reuses the root as the group, so hapticsRadioGroup and getRoot()
 * return the same object. A missing button stops binding with a NullPointerException that carries
 * the button's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class HapticsSelectionBottomSheetBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton hapticsDisabledRadioButton;

    @NonNull
    public final RadioButton hapticsEnabledRadioButton;

    /**
     * This is the same instance as rootView, since both are set from the one root passed to bind.
     */
    @NonNull
    public final RadioGroup hapticsRadioGroup;

    private HapticsSelectionBottomSheetBinding(@NonNull RadioGroup rootView,
                                               @NonNull RadioButton hapticsDisabledRadioButton,
                                               @NonNull RadioButton hapticsEnabledRadioButton,
                                               @NonNull RadioGroup hapticsRadioGroup) {
        this.rootView = rootView;
        this.hapticsDisabledRadioButton = hapticsDisabledRadioButton;
        this.hapticsEnabledRadioButton = hapticsEnabledRadioButton;
        this.hapticsRadioGroup = hapticsRadioGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static HapticsSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the group
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HapticsSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_haptics_selection_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HapticsSelectionBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Only the two buttons need a lookup, because the group is the view handed in rather than
        // a view below it.
        missingId: {
            id = ViewIds.haptics_disabled_radio_button;
            RadioButton hapticsDisabledRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (hapticsDisabledRadioButton == null) {
                break missingId;
            }

            id = ViewIds.haptics_enabled_radio_button;
            RadioButton hapticsEnabledRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (hapticsEnabledRadioButton == null) {
                break missingId;
            }

            // The root view is itself the radio group.
            RadioGroup hapticsRadioGroup = (RadioGroup) rootView;

            // A root that is not a RadioGroup has already thrown ClassCastException at the cast
            // above, before this constructor runs.
            return new HapticsSelectionBottomSheetBinding((RadioGroup) rootView, hapticsDisabledRadioButton, hapticsEnabledRadioButton, hapticsRadioGroup);
        }
        // Reached only through a break, so id names whichever button was not found.
        // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
