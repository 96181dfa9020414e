/*
 * Shows a shop's ratings as a paged list under a summary header. Ratings load ten at a time
 * through the presenter as the user scrolls, and loading restarts from the first page when the
 * comments-only filter is toggled. loadRatings works out the offset and asks the presenter.
 * Results come back through onRatings, which appends or replaces them and builds the header once a
 * summary exists. onProgressChanged shows a footer spinner and locks the filter while a request
 * runs. mRatings and mRatingsSummary belong to the fragment instance, so a rebuilt view in
 * onViewCreated reuses them instead of loading again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.ShopInfoModel;
import gr.bribenor.com.clickdelivery.data.model.Rating;
import gr.bribenor.com.clickdelivery.data.model.RatingsSummary;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.events.ShopRatingsRequestEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.mvp.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter.RatingListAdapter;
import gr.bribenor.com.clickdelivery.recycler.scroll.EndlessRecyclerOnScrollListener;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.PriceUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.ViewExtensionsKt;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import p.a.d_2;

@d_2(RestaurantRatingPresenter.class)
public class RestaurantRatingListFragment extends BaseMvpFragment<RestaurantRatingPresenter> implements RestaurantRatingView {

    private static final String ARG_RESTAURANT = "arg_restaurant";
    private static final String BOTTOM_SHEET_TAG_RATINGS_LOAD_FAILED = "ratings_load_failed_dialog";

    private static final int LIMIT = 10;

    @BindView
    ProgressWheel mProgress;
    @BindView
    RecyclerView mList;

    private ShopInfoModel shopInfo;
    List<Rating> mRatings;
    RatingsSummary mRatingsSummary;
    private RatingListAdapter mListAdapter;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private CheckBox mCommentsOnlyCheckbox;

    /**
     * Wraps the shop with Parceler into the arguments that onCreate reads back. A fragment made
     * without this method has no such argument there.
     */
    public static RestaurantRatingListFragment newInstance(ShopInfoModel restaurant) {
        RestaurantRatingListFragment fragment = new RestaurantRatingListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_RESTAURANT, Parcels.wrap(restaurant));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getScreenType() {
        return "shop_ratings";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewFullScreen(true);

        shopInfo = Parcels.unwrap(getArguments().getParcelable(ARG_RESTAURANT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list, container, false);
    }

    private void loadRatings() {
        // Returns early while a request is running, so the scroll listener, the filter toggle and
        // onViewCreated can all call this without doubling requests.
        if (getPresenter().isLoadingRatings()) {
            return;
        }

        // The offset is the number of ratings held: none gives 0, and with 20 held the request
        // asks for 10 starting at 20. The last argument is true only for a chain shop when the
        // cart has no selected address.
        int offset = 0;
        if (mRatings != null) {
            offset = mRatings.size();
        }
        getPresenter().requestRatings(
                shopInfo.getId(),
                LIMIT,
                offset,
                mCommentsOnlyCheckbox != null && mCommentsOnlyCheckbox.isChecked(),
                shopInfo.isChainModel() && !CartManager.getInstance().hasSelectedAddress());
    }

    private void setupListHeaderView() {
        // With no summary yet, the adapter's header is set to null. onRatings calls back here
        // while the adapter has no header, so the header appears once a response brings a summary.
        View headerView = null;
        if (mRatingsSummary != null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_header_restaurant_rating, mList, false);
            final TextView ratingView = headerView.findViewById(R.id.ratingView);
            final TextView ratingNumView = headerView.findViewById(R.id.ratingNumView);
            final TextView qualityView = headerView.findViewById(R.id.ratingQualityView);
            final TextView serviceView = headerView.findViewById(R.id.ratingServiceView);
            final TextView deliveryView = headerView.findViewById(R.id.ratingDeliveryTimeView);
            final LinearLayout headerRatingSeedContainerView = headerView.findViewById(R.id.headerRatingSeedContainerView);

            // The average comes from shopInfo, but the count comes from the summary as commented
            // plus uncommented ratings, so 12 and 30 show 42.
            PriceUtils.setRating(ratingView, shopInfo.getRatings().getAverage());
            ratingNumView.setText(getString(R.string.restaurant_rating_num_Ratings,
                    String.valueOf(mRatingsSummary.getRatingsComments() + mRatingsSummary.getRatingsWithoutComments())));

            qualityView.setText(String.valueOf(mRatingsSummary.getAverageQuality()));
            serviceView.setText(String.valueOf(mRatingsSummary.getAverageService()));
            deliveryView.setText(String.valueOf(mRatingsSummary.getAverageDeliveryTime()));

            // The seed container shows only for shops without their own delivery; otherwise it is
            // GONE.
            ViewExtensionsKt.visible(headerRatingSeedContainerView, !shopInfo.getHasOwnDelivery(), View.GONE);

            // The old checkbox is read before the field is pointed at the new header's checkbox.
            final boolean commentsOnly = mCommentsOnlyCheckbox != null && mCommentsOnlyCheckbox.isChecked();
            mCommentsOnlyCheckbox = headerView.findViewById(R.id.commentsOnlyView);
            final TextView commentsOnlyTvView = headerView.findViewById(R.id.commentsOnlyTvView);
            headerView.findViewById(R.id.commentsOnlyContainerView).setOnClickListener(v ->
                    mCommentsOnlyCheckbox.setChecked(!mCommentsOnlyCheckbox.isChecked()));

            // Set before the listener is attached, so this does not trigger a reload. A rebuilt
            // header keeps the filter state of the ratings already held.
            mCommentsOnlyCheckbox.setChecked(commentsOnly);
            commentsOnlyTvView.setTypeface(mCommentsOnlyCheckbox.getTypeface(), commentsOnly ? Typeface.BOLD : Typeface.NORMAL);
            // Toggling the filter restarts loading the ratings from the first page
            mCommentsOnlyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The running request is stopped before the list is cleared. Setting mRatings to
                // null makes the next offset 0, and reopening the scroll listener lets paging
                // resume after an earlier empty page.
                getPresenter().stopRatingsRequest();

                commentsOnlyTvView.setTypeface(buttonView.getTypeface(), isChecked ? Typeface.BOLD : Typeface.NORMAL);

                mRatings = null;
                mScrollListener.setFinished(false);
                mListAdapter.setEmptyText(null);
                mListAdapter.setRatings(mRatings);
                mListAdapter.notifyDataSetChanged();

                loadRatings();
            });
        }

        mListAdapter.setHeaderView(headerView);
    }

    @Override
    public void onProgressChanged(boolean inProgress) {
        // The work is posted to the list's queue, so the view may be gone by the time it runs,
        // which is what the null checks cover. The checkbox follows the inProgress argument, while
        // the footer spinner follows the presenter's state at run time. The footer is inflated
        // once and reused afterwards.
        mList.post(() -> {
            if (getContext() == null || mList == null) {
                return;
            }

            ViewUtils.setEnabled(mCommentsOnlyCheckbox, !inProgress);

            View footerProgress;
            if (!mListAdapter.hasFooterView()) {
                footerProgress = LayoutInflater.from(getContext())
                                               .inflate(R.layout.list_footer_top_shadow_progress_white_bg, mList, false);
                mListAdapter.setFooterView(footerProgress);
            } else {
                footerProgress = mListAdapter.getFooterView();
            }
            footerProgress.findViewById(R.id.progress)
                          .setVisibility(getPresenter().isLoadingRatings() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onRatings(RatingsSummary ratingsSummary, List<Rating> ratings) {
        mRatingsSummary = ratingsSummary;
        mListAdapter.setEmptyText("");
        if (ratings == null) {
            ratings = Collections.emptyList();
        }

        // An empty page marks paging as finished, so scrolling to the end no longer calls
        // loadRatings until the filter is toggled.
        if (ratings.isEmpty()) {
            mScrollListener.setFinished(true);
        }

        // When ratings are already held, the page is added to the adapter. When none are held,
        // including after a toggle or an earlier empty page, the page becomes mRatings.
        if (mRatings != null && !mRatings.isEmpty()) {
            mListAdapter.addRatings(ratings);
            mListAdapter.notifyDataSetChanged();
        } else {
            mRatings = ratings;
            mListAdapter.setRatings(mRatings);
            mListAdapter.notifyDataSetChanged();
        }

        if (!mListAdapter.hasHeaderView()) {
            setupListHeaderView();
        }
    }

    @Override
    public void onRatingsError(Throwable error) {
        // Shows an error bottom sheet under its tag and leaves the held ratings and the list
        // untouched.
        showErrorPopupDrawer(R.string.failure, R.string.restaurant_error_loading_failed, BOTTOM_SHEET_TAG_RATINGS_LOAD_FAILED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only when nothing is held and no request is running, so a rebuilt view keeps the
        // ratings it had before.
        if (mRatings == null && !getPresenter().isLoadingRatings()) {
            loadRatings();
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);

        // When ratings from an earlier view are held, the adapter starts with them and the header
        // is built at once from the stored summary.
        mListAdapter = new RatingListAdapter(getContext(), mRatings, shopInfo.getHasOwnDelivery());
        if (mRatings != null) {
            mListAdapter.setEmptyText("");
        }
        setupListHeaderView();
        mList.setAdapter(mListAdapter);

        // Near the end of the list the listener asks for the next page, and isLoading makes it
        // wait while the presenter is busy.
        mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public boolean isLoading() {
                return getPresenter().isLoadingRatings();
            }

            @Override
            public void onLoadMore(int page) {
                loadRatings();
            }
        };
        mList.addOnScrollListener(mScrollListener);

        mProgress.setVisibility(View.GONE);

        // The request event is posted only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            final ShopRatingsRequestEvent event = new ShopRatingsRequestEvent(shopInfo.getId());
            EventBus.getDefault().post(event);
        }
    }
}
