/*
 * Binds the full authentication screen layout to typed fields, including two nested bindings for
 * included sub-layouts. inflate() builds the tree from the layout resource and delegates to
 * bind(). bind() checks each required view by id in a fixed order and constructs the holder only
 * once all are found. For each of the two included views, the found container is passed to the
 * nested binding's own bind(), so a child missing inside either sub-layout surfaces as that
 * binding's failure rather than this one's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class FragmentAuthFullBinding implements ViewBinding {
  /**
   * Returned by getRoot(); unlike the public fields, it is not looked up but cast from the view
   * handed to bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authImageView;

  /**
   * A nested binding rather than a view: it wraps the container found under auth_methods_view, and
   * its own fields reach the views inside that sub-layout.
   */
  @NonNull
  public final LoginMethodsBinding authMethodsView;

  @NonNull
  public final TextView authSubtitleTextView;

  @NonNull
  public final TextView authTitleTextView;

  /**
   * The Barrier and the two Group fields are ConstraintLayout helpers. Setting a Group's
   * visibility applies to every view it references, and a Barrier takes its position from the edge
   * of its referenced views.
   */
  @NonNull
  public final Barrier barrierToolbar;

  @NonNull
  public final Group groupAuthContent;

  @NonNull
  public final Group groupBackground;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewWelcomeMessage;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarHomeContainer;

  /**
   * Like authMethodsView, this is a nested binding; toolbarHomeContainer is a separate FrameLayout
   * field found by its own id.
   */
  @NonNull
  public final ToolbarHomeFragmentBinding toolbarHomeView;

  /**
   * Private, so only bind() calls it, after every lookup has succeeded.
   */
  private FragmentAuthFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authImageView, @NonNull LoginMethodsBinding authMethodsView,
      @NonNull TextView authSubtitleTextView, @NonNull TextView authTitleTextView,
      @NonNull Barrier barrierToolbar, @NonNull Group groupAuthContent,
      @NonNull Group groupBackground, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewWelcomeMessage,
      @NonNull CustomSimpleToolbar toolbar, @NonNull FrameLayout toolbarHomeContainer,
      @NonNull ToolbarHomeFragmentBinding toolbarHomeView) {
    this.rootView = rootView;
    this.authImageView = authImageView;
    this.authMethodsView = authMethodsView;
    this.authSubtitleTextView = authSubtitleTextView;
    this.authTitleTextView = authTitleTextView;
    this.barrierToolbar = barrierToolbar;
    this.groupAuthContent = groupAuthContent;
    this.groupBackground = groupBackground;
    this.imageViewBackground = imageViewBackground;
    this.imageViewLogo = imageViewLogo;
    this.textViewWelcomeMessage = textViewWelcomeMessage;
    this.toolbar = toolbar;
    this.toolbarHomeContainer = toolbarHomeContainer;
    this.toolbarHomeView = toolbarHomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentAuthFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater only uses parent to build layout params,
    // and the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_auth_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auth_image_view;
      ImageView authImageView = ViewBindings.findChildViewById(rootView, id);
      if (authImageView == null) {
        break missingId;
      }

      id = R.id.auth_methods_view;
      View authMethodsView = ViewBindings.findChildViewById(rootView, id);
      if (authMethodsView == null) {
        break missingId;
      }
      // Binding the nested layout here, before the remaining lookups, means a view missing inside
      // the login-methods sub-layout throws from LoginMethodsBinding.bind even if later views of
      // this layout are also missing.
      LoginMethodsBinding binding_authMethodsView = LoginMethodsBinding.bind(authMethodsView);

      id = R.id.auth_subtitle_text_view;
      TextView authSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.auth_title_text_view;
      TextView authTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTitleTextView == null) {
        break missingId;
      }

      // Helper lookups are required like any other view, so a layout without the barrier or either
      // group fails bind().
      id = R.id.barrier_toolbar;
      Barrier barrierToolbar = ViewBindings.findChildViewById(rootView, id);
      if (barrierToolbar == null) {
        break missingId;
      }

      id = R.id.group_auth_content;
      Group groupAuthContent = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthContent == null) {
        break missingId;
      }

      id = R.id.group_background;
      Group groupBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupBackground == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_welcome_message;
      TextView textViewWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_home_container;
      FrameLayout toolbarHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_home_view;
      View toolbarHomeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeView == null) {
        break missingId;
      }
      // Same pattern as the login-methods include: the container must exist in this layout, and
      // ToolbarHomeFragmentBinding.bind then checks its own children.
      ToolbarHomeFragmentBinding binding_toolbarHomeView = ToolbarHomeFragmentBinding.bind(toolbarHomeView);

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout; it
      // runs only after all thirteen lookups pass.
      return new FragmentAuthFullBinding((ConstraintLayout) rootView, authImageView,
          binding_authMethodsView, authSubtitleTextView, authTitleTextView, barrierToolbar,
          groupAuthContent, groupBackground, imageViewBackground, imageViewLogo,
          textViewWelcomeMessage, toolbar, toolbarHomeContainer, binding_toolbarHomeView);
    }
    // id still holds the lookup that broke out, so the message names the first absent view in
    // lookup order; for example, a layout lacking the logo yields the resource name of
    // R.id.image_view_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
