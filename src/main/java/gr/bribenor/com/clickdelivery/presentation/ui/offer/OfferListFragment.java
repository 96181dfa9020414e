/*
 * Lists a restaurant's offers and announces the offer the user picks. newInstance stores the
 * offers and the restaurant as Parceler-wrapped arguments, and onViewCreated unwraps them and
 * builds a MenuOfferListAdapter that is told whether the restaurant is open. A chosen offer
 * reaches handleMultyEventsPosting, which wraps it in an OfferEvent for EventBus only while
 * mIsEventPosting is true. The flag is cleared on each post and set back by a delayed Handler task
 * or by onResume, and onPause drops any pending task.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferModel;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.presentation.ui.base.fragment.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter.MenuOfferListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class OfferListFragment extends BaseMvpFragment {

    /**
     * Carries the selected offer to EventBus subscribers.
     */
    public static class OfferEvent {

        private OfferModel mOffer;

        public OfferEvent(OfferModel offer) {
            mOffer = offer;
        }

        public OfferModel getOffer() {
            return mOffer;
        }

    }

    private static final String ARG_RESTAURANT = "arg_restaurant";
    private static final String ARG_OFFERS = "arg_offers";

    @BindView
    ProgressWheel mProgress;

    @BindView
    RecyclerView mList;

    private MenuOfferListAdapter mMenuOfferListAdapter;

    /**
     * Created when the fragment is constructed, so delayed tasks run on the thread that builds the
     * fragment.
     */
    private Handler mEventPostingHandler = new Handler();

    // Guards against posting several offer events from quick repeated clicks
    private boolean mIsEventPosting = true;

    /**
     * Each selection first schedules a reset of the flag 550 ms later. If the flag is set, the
     * event is posted, the flag is cleared and all pending tasks on the handler are removed,
     * including the reset just scheduled. After that, the flag comes back either through onResume
     * or through the delayed reset of a later selection.
     */
    private void handleMultyEventsPosting(OfferModel offer) {
        mMenuOfferListAdapter.removeSingleClickHandler();
        mEventPostingHandler.postDelayed(() -> mIsEventPosting = true, 550);

        if (mIsEventPosting) {
            mIsEventPosting = false;
            EventBus.d().n(
                    new OfferEvent(offer));
            removeEventPostingHandler();
        }
    }

    /**
     * Both values go through Parceler, so OfferModel and Restaurant must be types that Parcels can
     * wrap.
     */
    public static OfferListFragment newInstance(List<OfferModel> offers, Restaurant restaurant) {
        OfferListFragment fragment = new OfferListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_OFFERS, Parcels.wrap(offers));
        arguments.putParcelable(ARG_RESTAURANT, Parcels.wrap(restaurant));
        fragment.setArguments(arguments);
        return fragment;
    }

    private void removeEventPostingHandler() {
        if (mEventPostingHandler != null) mEventPostingHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected String getScreenType() {
        return "shop_list_search";
    }

    /**
     * Reuses the favourite-restaurant layout, so that layout must contain the progress and list
     * ids bound by OfferListFragment_ViewBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_restaurant, container, false);
    }

    @Override
    public void onPause() {
        // Removing callbacks before pausing keeps a delayed flag reset from firing while the
        // fragment is in the background.
        removeEventPostingHandler();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-arming the flag here means the first selection after returning to the screen is
        // always posted.
        mIsEventPosting = true;
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProgress.setVisibility(View.GONE);

        // Both arguments must have been set by newInstance; onViewCreated reads them without
        // checking for missing values.
        List<OfferModel> offers = (List<OfferModel>) Parcels.unwrap(getArguments().getParcelable(ARG_OFFERS));
        Restaurant restaurant = (Restaurant) Parcels.unwrap(getArguments().getParcelable(ARG_RESTAURANT));

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives restaurant.isOpen() when it is created, so a later change in
        // opening state is not reflected here.
        mMenuOfferListAdapter = new MenuOfferListAdapter(getContext(), offers, restaurant.isOpen());
        mMenuOfferListAdapter.setOnOfferSelectedListener(this::handleMultyEventsPosting);
        mList.setAdapter(mMenuOfferListAdapter);
    }

}
