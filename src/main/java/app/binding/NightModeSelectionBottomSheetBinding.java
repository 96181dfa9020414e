/*
 * Binds the root and seven child views of LayoutIds.fragment_night_mode_selection_bottom_sheet
 * into typed fields. Inflating goes through the inflate overloads, which pass the new root to
 * bind; bind can also wrap a tree built elsewhere. bind finds all seven children one by one, stops
 * at the first that is absent, and throws with its resource name, so a holder it returns has every
 * field set. The holder keeps the radio group and its buttons as separate fields, leaving all
 * selection handling to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Each instance is only a set of references into one view tree and does nothing to the views it
 * holds.
 */
public final class NightModeSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four radio buttons and the radio group are each looked up from the root, so these fields
   * do not show whether the buttons sit inside nightModeRadioGroup.
   */
  @NonNull
  public final RadioButton highContrastModeRadioButton;

  @NonNull
  public final RadioButton lightModeRadioButton;

  /**
   * Looked up with ViewIds.nigh_mode_subtitle, the id the binding pairs with this field.
   */
  @NonNull
  public final TextView nighModeSubtitle;

  @NonNull
  public final RadioButton nightModeRadioButton;

  @NonNull
  public final RadioGroup nightModeRadioGroup;

  @NonNull
  public final TextView nightModeTitle;

  @NonNull
  public final RadioButton systemFollowRadioButton;

  private NightModeSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton highContrastModeRadioButton,
      @NonNull RadioButton lightModeRadioButton, @NonNull TextView nighModeSubtitle,
      @NonNull RadioButton nightModeRadioButton, @NonNull RadioGroup nightModeRadioGroup,
      @NonNull TextView nightModeTitle, @NonNull RadioButton systemFollowRadioButton) {
    this.rootView = rootView;
    this.highContrastModeRadioButton = highContrastModeRadioButton;
    this.lightModeRadioButton = lightModeRadioButton;
    this.nighModeSubtitle = nighModeSubtitle;
    this.nightModeRadioButton = nightModeRadioButton;
    this.nightModeRadioGroup = nightModeRadioGroup;
    this.nightModeTitle = nightModeTitle;
    this.systemFollowRadioButton = systemFollowRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps the parent's layout
    // params on the root; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_night_mode_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightModeSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Seven lookups follow in a fixed order, starting with the high-contrast button. For
      // example, if the light mode button and the title are both missing, the break happens at the
      // light mode button and only its id is reported.
      id = ViewIds.high_contrast_mode_radio_button;
      RadioButton highContrastModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highContrastModeRadioButton == null) {
        break missingId;
      }

      id = ViewIds.light_mode_radio_button;
      RadioButton lightModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lightModeRadioButton == null) {
        break missingId;
      }

      id = ViewIds.nigh_mode_subtitle;
      TextView nighModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nighModeSubtitle == null) {
        break missingId;
      }

      id = ViewIds.night_mode_radio_button;
      RadioButton nightModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nightModeRadioButton == null) {
        break missingId;
      }

      // The group is found after three of the radio buttons, and the system-follow button after
      // it, so the group's presence is not checked until those three buttons have been found.
      id = ViewIds.night_mode_radio_group;
      RadioGroup nightModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (nightModeRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.night_mode_title;
      TextView nightModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTitle == null) {
        break missingId;
      }

      id = ViewIds.system_follow_radio_button;
      RadioButton systemFollowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemFollowRadioButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast then requires a
      // ConstraintLayout root or throws a ClassCastException.
      return new NightModeSelectionBottomSheetBinding((ConstraintLayout) rootView,
          highContrastModeRadioButton, lightModeRadioButton, nighModeSubtitle,
          nightModeRadioButton, nightModeRadioGroup, nightModeTitle, systemFollowRadioButton);
    }
    // Turns the int id into its resource name so the exception names which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
