/*
 * Connects a UserRatingListFragment to the views in its layout: the constructor looks up seven
 * views by id in the given root view and stores each one in a field of the fragment, and unbind
 * clears those fields again. The fragment's view fields hold views only between construction and
 * unbind, and unbind may run only once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

public class UserRatingListFragment_ViewBinding implements Unbinder {
  private UserRatingListFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view found is not of the stated
   * class, and the quoted field name appears in that error message.
   */
  public UserRatingListFragment_ViewBinding(UserRatingListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mUserOrderHeader = Utils.findRequiredViewAsType(source, R.id.userRatingHeader, "field 'mUserOrderHeader'", ViewGroup.class);
    target.mUserRatingsDescription = Utils.findRequiredViewAsType(source, R.id.userRatingDescription, "field 'mUserRatingsDescription'", TextView.class);
    target.mNoResultsView = Utils.findRequiredViewAsType(source, R.id.noResultContainer, "field 'mNoResultsView'", EmptyStateView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.userRatingToolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.userRatingsScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UserRatingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind hits the null check above and
    // throws instead of running again.
    this.target = null;

    target.mList = null;
    target.mUserOrderHeader = null;
    target.mUserRatingsDescription = null;
    target.mNoResultsView = null;
    target.mToolbar = null;
    target.nestedScrollView = null;
    target.skeletonView = null;
  }
}
