/*
 * Binds a home toolbar layout: a skip area with its text, a theme change container with its text,
 * and an account menu image. The root itself serves as the homeToolbar field, so homeToolbar and
 * getRoot return the same ConstraintLayout. bind resolves the five children by id in order and
 * throws, naming the first absent one. Both inflate methods end in bind, so every instance passes
 * through those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ToolbarHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeToolbar;

  @NonNull
  public final FrameLayout skipHome;

  @NonNull
  public final TextView skipHomeTextView;

  @NonNull
  public final LinearLayout themeChangeContainer;

  @NonNull
  public final TextView themeChangeTextView;

  @NonNull
  public final ImageView userHomeAccountMenu;

  private ToolbarHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeToolbar, @NonNull FrameLayout skipHome,
      @NonNull TextView skipHomeTextView, @NonNull LinearLayout themeChangeContainer,
      @NonNull TextView themeChangeTextView, @NonNull ImageView userHomeAccountMenu) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.skipHome = skipHome;
    this.skipHomeTextView = skipHomeTextView;
    this.themeChangeContainer = themeChangeContainer;
    this.themeChangeTextView = themeChangeTextView;
    this.userHomeAccountMenu = userHomeAccountMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A true attachToParent leads to a manual addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.layout_toolbar_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // All five child lookups share the single failure exit after the block, which turns id into
    // the exception message.
    missingId: {
      // The toolbar is the root, so unlike the children it needs no lookup. This cast runs first,
      // so a root of another type throws ClassCastException before any child is searched.
      ConstraintLayout homeToolbar = (ConstraintLayout) rootView;

      id = ViewIds.skipHome;
      FrameLayout skipHome = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (skipHome == null) {
        break missingId;
      }

      // This view is checked only after skipHome was found. If both are absent, the error names
      // skipHome, not this id.
      id = ViewIds.skipHomeTextView;
      TextView skipHomeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipHomeTextView == null) {
        break missingId;
      }

      id = ViewIds.theme_change_container;
      LinearLayout themeChangeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (themeChangeContainer == null) {
        break missingId;
      }

      id = ViewIds.theme_change_text_view;
      TextView themeChangeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeChangeTextView == null) {
        break missingId;
      }

      id = ViewIds.userHomeAccountMenu;
      ImageView userHomeAccountMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHomeAccountMenu == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as homeToolbar, after being
      // cast again to the same type.
      return new ToolbarHomeFragmentBinding((ConstraintLayout) rootView, homeToolbar, skipHome,
          skipHomeTextView, themeChangeContainer, themeChangeTextView, userHomeAccountMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
