/*
 * Binds the fragment's tab layout, pager, logo image and two title views by id, and routes clicks
 * on the back button to the fragment's onBackPressed. Each required view must exist with the
 * expected type, or construction throws. unbind() may run once: it nulls the fragment's view
 * fields and removes the back button's click listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.venturegeeks.efood.R;

public class RestaurantInfoFragment_ViewBinding implements Unbinder {
  private RestaurantInfoFragment target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View backBtnView;

  public RestaurantInfoFragment_ViewBinding(final RestaurantInfoFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.restaurant_image, "field 'mImageView'", ImageView.class);
    target.restTitle = Utils.findRequiredViewAsType(source, org.norvevik.R.id.title, "field 'restTitle'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackPressed'");
    backBtnView = view;
    // A debouncing listener drops taps that follow another click too quickly, so a double tap does
    // not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.mImageView = null;
    target.restTitle = null;
    target.toolbarTitle = null;

    // Removing the listener stops the view from holding on to the fragment through the anonymous
    // click handler.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
