/*
 * Shows the user's favourites as two swipeable tabs, favourite restaurants first and user orders
 * second, with tab titles supplied by the pager adapter. onStart sets the action bar's title and
 * colour and flattens it while the screen is visible. onStop restores the elevation saved in
 * onStart. mPager and mTabLayout come from the @BindView ids, and onViewCreated uses them to link
 * the tabs to the pager and attach the adapter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.v;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.enums.ScreenType;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;

public class UserFavoritesFragment extends BaseMvpFragment {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Saved in onStart before the action bar is flattened. onStop writes it back to the action bar.
     */
    float mActionBarElevation;

    /**
     * Takes no arguments, so the fragment needs no Bundle setup.
     */
    public static UserFavoritesFragment newInstance() {
        return new UserFavoritesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_user_favorites, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle(R.string.drawer_favorites);
        setActionbarColor(R.color.colorPrimary);
        ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        // With no support action bar nothing is saved, and mActionBarElevation keeps its last
        // value, which is 0 before the first save.
        if (actionBar != null) {
            mActionBarElevation = actionBar.getElevation();
        }
        hasElevatedActionbar(false);
    }

    @Override
    public void onStop() {
        ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            // Writes back the value read in onStart, so the flat action bar does not carry over
            // once this screen stops.
            actionBar.setElevation(mActionBarElevation);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        v.A0(view, ScreenType.USER_ACCOUNT_CHILD.getValue());

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // Called before the adapter is set; TabLayout follows the pager's adapter changes, so the
        // tabs are built from getPageTitle when setAdapter runs below.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.tabTextColorSelected), ContextCompat.getColor(getContext(), R.color.tabTextColor));

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        FavoritesPagerAdapter adapter = new FavoritesPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
    }

    @Override
    protected String getScreenType() {
        return "user_favorites";
    }

    /**
     * Maps pager positions to pages: 0 is favourite restaurants and 1 is user orders, with the
     * count fixed at 2.
     */
    class FavoritesPagerAdapter extends l_2 {

        FavoritesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 yields the restaurants page. For example, position 0 gives
            // FavoriteRestaurantsFragment and position 1 gives UserOrdersFragment created with a
            // null argument.
            switch (position) {
                case 1:
                    return UserOrdersFragment.Companion.newInstance(null);
                case 0:
                default:
                    return FavoriteRestaurantsFragment.Companion.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Mirrors getItem: position 1 gives user_orders and anything else gives restaurants,
            // so each title stays paired with its page.
            int id = position == 1 ? R.string.user_orders : R.string.restaurants;
            return UserFavoritesFragment.this.getText(id);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
