/*
 * Binds the simple toolbar layout to typed fields for its back and close buttons, title, end
 * title, subtitle row and an elevation view. inflate() builds the layout and delegates to bind().
 * bind() looks up ten children by id in a fixed order and builds the holder only if all exist;
 * otherwise it throws a NullPointerException naming the first missing id. The root is exposed
 * twice, through getRoot() and as simpleToolbarView, while mainView is a separate child inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

public final class SimpleToolbarBinding implements ViewBinding {
  /**
   * Held privately for getRoot(); it is the same object stored in simpleToolbarView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtnToolbarSimpleView;

  @NonNull
  public final ImageView closeBtnToolbarSimpleView;

  @NonNull
  public final View elevationView;

  @NonNull
  public final TextView endTitleToolbarSimpleView;

  /**
   * A child found by its own id, distinct from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainView;

  /**
   * Not looked up: bind() fills it by casting the root, so it always refers to the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout simpleToolbarView;

  /**
   * Declared as AutoResizeTextView, so the view found under this id must be that class; any other
   * view type fails with ClassCastException at the assignment in bind().
   */
  @NonNull
  public final AutoResizeTextView titleToolbarSimpleView;

  /**
   * This container and the three subtitle fields after it are all required, so bind() fails unless
   * the layout contains the whole subtitle row.
   */
  @NonNull
  public final ConstraintLayout toolbarSubtitleContainerLayout;

  @NonNull
  public final TextView toolbarSubtitleFirstTextView;

  @NonNull
  public final ImageView toolbarSubtitleImageView;

  @NonNull
  public final TextView toolbarSubtitleSecondTextView;

  /**
   * Private, so only bind() calls it, after all ten lookups succeed.
   */
  private SimpleToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtnToolbarSimpleView, @NonNull ImageView closeBtnToolbarSimpleView,
      @NonNull View elevationView, @NonNull TextView endTitleToolbarSimpleView,
      @NonNull ConstraintLayout mainView, @NonNull ConstraintLayout simpleToolbarView,
      @NonNull AutoResizeTextView titleToolbarSimpleView,
      @NonNull ConstraintLayout toolbarSubtitleContainerLayout,
      @NonNull TextView toolbarSubtitleFirstTextView, @NonNull ImageView toolbarSubtitleImageView,
      @NonNull TextView toolbarSubtitleSecondTextView) {
    this.rootView = rootView;
    this.backBtnToolbarSimpleView = backBtnToolbarSimpleView;
    this.closeBtnToolbarSimpleView = closeBtnToolbarSimpleView;
    this.elevationView = elevationView;
    this.endTitleToolbarSimpleView = endTitleToolbarSimpleView;
    this.mainView = mainView;
    this.simpleToolbarView = simpleToolbarView;
    this.titleToolbarSimpleView = titleToolbarSimpleView;
    this.toolbarSubtitleContainerLayout = toolbarSubtitleContainerLayout;
    this.toolbarSubtitleFirstTextView = toolbarSubtitleFirstTextView;
    this.toolbarSubtitleImageView = toolbarSubtitleImageView;
    this.toolbarSubtitleSecondTextView = toolbarSubtitleSecondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView.
   */
  @NonNull
  public static SimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; parent only supplies layout params, and the explicit
    // addView does the single attach.
    View root = inflater.inflate(R.layout.view_simple_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.backBtnToolbarSimpleView;
      ImageView backBtnToolbarSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (backBtnToolbarSimpleView == null) {
        break missingId;
      }

      id = R.id.closeBtnToolbarSimpleView;
      ImageView closeBtnToolbarSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnToolbarSimpleView == null) {
        break missingId;
      }

      id = R.id.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.endTitleToolbarSimpleView;
      TextView endTitleToolbarSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (endTitleToolbarSimpleView == null) {
        break missingId;
      }

      id = R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The cast comes after mainView's lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the first five children have been found.
      ConstraintLayout simpleToolbarView = (ConstraintLayout) rootView;

      id = R.id.titleToolbarSimpleView;
      AutoResizeTextView titleToolbarSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarSimpleView == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleContainerLayout;
      ConstraintLayout toolbarSubtitleContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleFirstTextView;
      TextView toolbarSubtitleFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleFirstTextView == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleImageView;
      ImageView toolbarSubtitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImageView == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleSecondTextView;
      TextView toolbarSubtitleSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleSecondTextView == null) {
        break missingId;
      }

      // The first argument casts the root again; it already passed the cast above, so rootView and
      // simpleToolbarView hold the same object.
      return new SimpleToolbarBinding((ConstraintLayout) rootView, backBtnToolbarSimpleView,
          closeBtnToolbarSimpleView, elevationView, endTitleToolbarSimpleView, mainView,
          simpleToolbarView, titleToolbarSimpleView, toolbarSubtitleContainerLayout,
          toolbarSubtitleFirstTextView, toolbarSubtitleImageView, toolbarSubtitleSecondTextView);
    }
    // Reached only through a break; for example, a layout missing both the close button and the
    // title reports closeBtnToolbarSimpleView, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
