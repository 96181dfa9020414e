/*
 * Binds the generic error drawer dialog: a title, a body text, an animated asset and a main button
 * under a LinearLayout root. inflate creates the tree from the layout resource and passes it to
 * bind, which looks up the four children in the order body, button, title, animation. Only when
 * all four are found is the holder built; the first absent one raises a NullPointerException
 * naming its resource, and later lookups are not attempted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class GenericDrawerDialogErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogBody;

  public final MainButtonView dialogBtn;

  public final TextView dialogTitle;

  public final AnimatedAssetView genericBottomSheetAnimationView;

  private GenericDrawerDialogErrorBinding(LinearLayout rootView,
      TextView dialogBody, MainButtonView dialogBtn,
      TextView dialogTitle,
      AnimatedAssetView genericBottomSheetAnimationView) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogBtn = dialogBtn;
    this.dialogTitle = dialogTitle;
    this.genericBottomSheetAnimationView = genericBottomSheetAnimationView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GenericDrawerDialogErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GenericDrawerDialogErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching waits for the check below;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.generic_drawer_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenericDrawerDialogErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = ViewIds.dialogBtn;
      MainButtonView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = ViewIds.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.genericBottomSheetAnimationView;
      AnimatedAssetView genericBottomSheetAnimationView =
          ViewBindings.findChildViewById(rootView, id);
      if (genericBottomSheetAnimationView == null) {
        break missingId;
      }

      // All four references become final public fields, so callers read them directly instead of
      // calling findViewById again.
      return new GenericDrawerDialogErrorBinding((LinearLayout) rootView, dialogBody, dialogBtn,
          dialogTitle, genericBottomSheetAnimationView);
    }
    // For example, if dialogTitle is absent, id holds ViewIds.dialogTitle here and the message
    // ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
