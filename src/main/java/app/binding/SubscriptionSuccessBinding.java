/*
 * Binds the subscription success screen: a ConstraintLayout root with a nested bottom container
 * and its anchor view, a close icon, an animation view, a proceed button, a RecyclerView and a
 * title. The inflate overloads produce the root and call bind. bind looks up the seven children
 * once, in a fixed order, and throws naming the first id it cannot find. The binding only holds
 * references; adapters, listeners and text are left to the code that uses it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class SubscriptionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomContainerAnchorView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  private SubscriptionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View bottomContainerAnchorView,
      @NonNull ImageView closeButton, @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomContainerAnchorView = bottomContainerAnchorView;
    this.closeButton = closeButton;
    this.lottieAnimationView = lottieAnimationView;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so the return value stays the
    // inflated root that bind expects.
    View root = inflater.inflate(LayoutIds.fragment_subscription_success, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting. bottom_container is checked first, so a layout missing
      // both it and the title reports bottom_container.
      id = ViewIds.bottom_container;
      // Lookups search the whole subtree under the root, so views nested inside this container are
      // found as well as direct children of the root.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_anchor_view;
      View bottomContainerAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerAnchorView == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The same id name is used in the confirmation sheet binding. Lookups are confined to this
      // rootView, so the two layouts do not interfere.
      id = ViewIds.lottie_animation_view;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is unchecked and throws ClassCastException for any
      // other root type.
      return new SubscriptionSuccessBinding((ConstraintLayout) rootView, bottomContainer,
          bottomContainerAnchorView, closeButton, lottieAnimationView, proceedButton, recyclerView,
          textViewTitle);
    }
    // id holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
