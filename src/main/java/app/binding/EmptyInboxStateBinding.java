/*
 * Binds the layout_empty_inbox_state layout into a ViewBinding; its root is a ConstraintLayout
 * holding an animated asset view and title and subtitle texts. inflate creates the tree and
 * forwards its root to bind. bind resolves the three children by id and reuses the root for the
 * container field, throwing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class EmptyInboxStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView emptyInboxLottie;

  @NonNull
  public final ConstraintLayout emptyInboxStateContainer;

  @NonNull
  public final TextView emptyInboxSubtitle;

  @NonNull
  public final TextView emptyInboxTitle;

  /**
   * The subtitle and title parameters share the TextView type, so only their position keeps them
   * apart. Swapping them in the call in bind would compile but cross the two fields.
   */
  private EmptyInboxStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView emptyInboxLottie,
      @NonNull ConstraintLayout emptyInboxStateContainer, @NonNull TextView emptyInboxSubtitle,
      @NonNull TextView emptyInboxTitle) {
    this.rootView = rootView;
    this.emptyInboxLottie = emptyInboxLottie;
    this.emptyInboxStateContainer = emptyInboxStateContainer;
    this.emptyInboxSubtitle = emptyInboxSubtitle;
    this.emptyInboxTitle = emptyInboxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyInboxStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyInboxStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's root, not parent, reaches bind; parent still
    // supplies layout parameters.
    View root = inflater.inflate(LayoutIds.layout_empty_inbox_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyInboxStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.empty_inbox_lottie;
      AnimatedAssetView emptyInboxLottie = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxLottie == null) {
        break missingId;
      }

      // The root layout doubles as the state container.
      ConstraintLayout emptyInboxStateContainer = (ConstraintLayout) rootView;

      id = ViewIds.empty_inbox_subtitle;
      TextView emptyInboxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxSubtitle == null) {
        break missingId;
      }

      id = ViewIds.empty_inbox_title;
      TextView emptyInboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyInboxTitle == null) {
        break missingId;
      }

      // rootView is cast twice, once for the container above and once here, and both casts refer
      // to the same object. A root that is not a ConstraintLayout raises ClassCastException at the
      // earlier cast, after the lottie lookup but before the subtitle lookup.
      return new EmptyInboxStateBinding((ConstraintLayout) rootView, emptyInboxLottie,
          emptyInboxStateContainer, emptyInboxSubtitle, emptyInboxTitle);
    }
    // Reached only through a break. getResourceName renders the stored id as package:type/entry,
    // so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
