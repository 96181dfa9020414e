package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.info;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.google.android.material.tabs.TabLayout;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.ShopInfoModel;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.enums.ScreenType;
import gr.bribenor.com.clickdelivery.event.ShopInfoEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.details.RestaurantInfoSubFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.RestaurantRatingListFragment;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a shop's title and logo above a two-page pager: ratings at index 0 and shop details at
 * index 1. The shop comes from the cart manager's currently viewed shop; when there is none, the
 * screen backs out after 800 ms and sets up nothing. Tabs and pager follow each other in both
 * directions: a tab selection moves the pager and restyles the tabs, and a page swipe selects the
 * matching tab. The InfoPage argument chooses the starting tab. A ShopInfoEvent carrying the shop
 * id is posted only on first creation, not on recreation from saved state.
 */
public class RestaurantInfoFragment extends BaseFragment {

    @BindView TabLayout mTabLayout;
    @BindView ViewPager mPager;
    @BindView ImageView mImageView;
    @BindView TextView restTitle;
    @BindView TextView toolbarTitle;

    /**
     * Key under which newInstance stores the requested starting InfoPage.
     */
    private static final String ARG_PAGE = "arg_page";
    private static final String ARG_CHAIN_RESTAURANTS = "arg_chain_restaurants";

    private ShopInfoModel shopInfo;


    @OnClick void onBackPressed() {
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Selected tabs get a bold, dark-grey title and unselected ones a regular, grey title.
     * Selecting a tab also moves the pager to that index.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                    ViewUtils.setBoldFont(tabText);
                    if (getContext() != null) {
                        tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.greyDark));
                    }
                }
                mPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                TextView t = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                ViewUtils.setRegularFont(t);
                if (getContext() != null) {
                    t.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

    /**
     * The title comes from the pager adapter's getPageTitle, so the adapter must already be set,
     * which setupTabLayout does first. Returns null when the views are not bound.
     */
    private TabLayout.Tab createCategoryTab(int position) {
        if(mTabLayout == null)
            return null;
        View v = LayoutInflater
                .from(getContext())
                .inflate(R.layout.custom_tab_layout, mTabLayout, false);
        TextView tabTitle  = (TextView) v.findViewById(R.id.tab_title);
        if (mPager.getAdapter() != null) {
            tabTitle.setText(mPager.getAdapter().getPageTitle(position));
        }
        TabLayout.Tab gTab = mTabLayout.newTab();
        gTab.r(position);
        gTab.setCustomView(v);
        return gTab;
    }

    private class InfoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Index 1 is the details page; every other index, which in practice is only 0, shows
            // ratings. getPageTitle uses the same mapping.
            if(position == 1) {
                return RestaurantInfoSubFragment.Companion
                        .newInstance(shopInfo);
            } else {
                return RestaurantRatingListFragment
                        .newInstance(shopInfo);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 1) {
                return getString(R.string.restaurant_info);
            } else return getString(R.string.restaurant_ratings);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public static RestaurantInfoFragment newInstance(InfoPage page) {
        Bundle args = new Bundle(3);
        args.putSerializable(ARG_PAGE, page);
        RestaurantInfoFragment fragment = new RestaurantInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_restaurant_info;
    }

    @Override
    public String getScreenType() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar and asks for dark status-bar icons.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setTransitionName(view, ScreenType.SHOP_INFO.getValue());

        if (CartManager.getInstance().getViewingShop() == null) {
            // No shop is being viewed, so leave the screen after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onBackPressed checks for a null activity, so this is harmless if the
                    // fragment is detached before the delay ends.
                    RestaurantInfoFragment.this.onBackPressed();
                }
            }, 800);
            return;
        }

        this.shopInfo = CartManager.getInstance().getViewingShop().getInfo();

        restTitle.setText(shopInfo.getTitle());
        toolbarTitle.setText(shopInfo.getTitle());
        ImageLoader.loadCircleImage(mImageView, shopInfo.getImages().getLogo(), Priority.IMMEDIATE);
        setupTabLayout();
        // A non-null saved state means the fragment is being recreated, so the event is not posted
        // again.
        if (savedInstanceState == null) {
            EventBus.getDefault().n(new ShopInfoEvent(shopInfo.getId()));
        }
    }

    private void setupTabLayout() {
        mPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // Swiping selects the matching tab. Selecting the tab that is already selected goes to
        // onTabReselected, which does nothing, so the two listeners do not keep calling each
        // other.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int state) { }

        });
        // The listener is added before the tabs, so when TabLayout auto-selects the first tab
        // added (index 0), that tab gets its selected styling.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mTabLayout.addTab(createCategoryTab(0), 0);
        mTabLayout.addTab(createCategoryTab(1), 1);
        // A missing page value is not RATINGS, so it opens tab 1, the details page.
        InfoPage page  = (InfoPage) getArguments().getSerializable(ARG_PAGE);
        if (getView() != null && mTabLayout != null) {
            // Deferred to the view's message queue so it runs after this setup pass, overriding
            // the automatic selection of tab 0.
            getView().post(() -> {
                if (mTabLayout.getTabCount() > 0) {
                    mTabLayout.getTabAt(page == InfoPage.RATINGS ? 0 : 1).select();
                }
            });
        }
    }

    /**
     * Starting page requested in newInstance: RATINGS maps to tab 0 and DETAILS to tab 1.
     */
    public enum InfoPage {
        DETAILS,
        RATINGS;
    }
}
