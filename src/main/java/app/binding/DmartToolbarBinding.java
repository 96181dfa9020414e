package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included toolbar_dmart view of fragment_shop_profile (layout_dmart_toolbar).
 * Missing from the tree; written from FragmentShopProfileBinding, its only user, which calls
 * bind() on the include's root. No code reads views inside it, so it holds the root alone.
 */
public final class DmartToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DmartToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DmartToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DmartToolbarBinding(rootView);
  }
}
