/*
 * Binds a layout whose root is itself the bottom navigation bar, so there are no child lookups.
 * bind only checks for null and casts, and the same view object is stored both as the root and as
 * bottomNavigation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class LayoutTabsNavigationBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * Same instance as rootView, exposed as a public field.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  private LayoutTabsNavigationBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, if asked, is done by hand after inflation and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_tabs_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabsNavigationBinding bind(@NonNull View rootView) {
    // Explicit runtime guard, since the annotation alone does not stop a null. A root that is not
    // a BottomNavigationView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BottomNavigationView bottomNavigation = (BottomNavigationView) rootView;

    return new LayoutTabsNavigationBinding((BottomNavigationView) rootView, bottomNavigation);
  }
}
