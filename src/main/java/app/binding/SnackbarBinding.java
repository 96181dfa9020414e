/*
 * Binds the snackbar layout, a FrameLayout root with a card container, a text view and an animated
 * asset view, each required and found by ID in bind. inflate builds the tree from the layout
 * resource and delegates to bind, which either returns the full holder or throws naming the first
 * missing ID. The root is exposed a second time as snackRootFrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView snackContainerCardView;

  /**
   * The root FrameLayout itself, identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout snackRootFrameLayout;

  @NonNull
  public final AppCompatTextView snackTextView;

  @NonNull
  public final AnimatedAssetView successSnackViewAnimatedAsset;

  private SnackbarBinding(@NonNull FrameLayout rootView,
      @NonNull CardView snackContainerCardView, @NonNull FrameLayout snackRootFrameLayout,
      @NonNull AppCompatTextView snackTextView,
      @NonNull AnimatedAssetView successSnackViewAnimatedAsset) {
    this.rootView = rootView;
    this.snackContainerCardView = snackContainerCardView;
    this.snackRootFrameLayout = snackRootFrameLayout;
    this.snackTextView = snackTextView;
    this.successSnackViewAnimatedAsset = successSnackViewAnimatedAsset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind expects;
    // parent contributes only layout params.
    View root = inflater.inflate(LayoutIds.view_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A failed check breaks to the throw, and id holds that check's ID. So if the text view and
    // the animated asset are both absent, snackTextView is the one reported.
    missingId: {
      id = ViewIds.snackContainerCardView;
      CardView snackContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (snackContainerCardView == null) {
        break missingId;
      }

      // Read from the root between lookups, leaving id untouched. A root that is not a FrameLayout
      // throws ClassCastException at this point.
      FrameLayout snackRootFrameLayout = (FrameLayout) rootView;

      id = ViewIds.snackTextView;
      AppCompatTextView snackTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackTextView == null) {
        break missingId;
      }

      id = ViewIds.successSnackViewAnimatedAsset;
      AnimatedAssetView successSnackViewAnimatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (successSnackViewAnimatedAsset == null) {
        break missingId;
      }

      return new SnackbarBinding((FrameLayout) rootView, snackContainerCardView, snackRootFrameLayout,
          snackTextView, successSnackViewAnimatedAsset);
    }
    // The missing ID is resolved to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
