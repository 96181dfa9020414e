/*
 * Finds the tab layout and pager of a UserFavoritesFragment by id and assigns them to its fields,
 * then nulls both on unbind(). Both views must exist with the right classes or construction
 * throws, and a second unbind() throws IllegalStateException.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.venturegeeks.efood.R;

public class UserFavoritesFragment_ViewBinding implements Unbinder {
  private UserFavoritesFragment target;

  public UserFavoritesFragment_ViewBinding(UserFavoritesFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Fails here if pager is absent or is not a ViewPager; the preceding tab_layout lookup has
    // already succeeded by then.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserFavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
