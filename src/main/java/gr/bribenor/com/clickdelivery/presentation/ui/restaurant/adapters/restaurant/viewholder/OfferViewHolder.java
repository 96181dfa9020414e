/*
 * Fills one offer row from an OfferModel and forwards taps on it to the selected listener. bind
 * sets the title, optional description, price and badge on views that OfferViewHolder_ViewBinding
 * assigns, and the click lambda passes the offer from the latest bind. There is no image, colour
 * or shortage handling here.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferModel;
import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantBaseViewHolder;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;

public class OfferViewHolder extends RestaurantBaseViewHolder<OfferModel> {

    //region findviews
    @BindView(R.id.restaurant_menu_offer_title)
    TextView mTitleView;
    @BindView(R.id.restaurant_menu_offer_description)
    TextView mDescriptionView;
    @BindView(R.id.restaurant_menu_offer_price)
    TextView mPriceView;
    @BindView(R.id.badge)
    TextBadgeView mBadgeView;
    //endregion

    private final Context context;

    private OfferModel mOffer;

    public OfferViewHolder(View itemView, boolean isEnabled) {
        super(itemView);

        // The lambda reads mOffer and the listener when it runs, so it uses the most recently
        // bound offer and a listener set after construction.
        ViewUtils.singleClick(itemView).h0(v -> {
            if (getMSelectedListener() != null) {
                getMSelectedListener().onOfferSelected(mOffer);
            }
        });
        this.context = itemView.getContext();
    }

    @Override
    public void bind(OfferModel offer, int position) {
        mOffer = offer;
        mTitleView.setText(mOffer.getTitle());

        // A null or empty description hides the view; otherwise the text is set and the view
        // shown.
        if (TextUtils.isEmpty(mOffer.getDescription())) {
            mDescriptionView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(mOffer.getDescription());
            mDescriptionView.setVisibility(View.VISIBLE);
        }

        // A price of 0 or less hides the price view.
        if (mOffer.getPrice() > 0) {
            PriceUtils.setProductPrice(mPriceView, mOffer.getPrice());
            mPriceView.setVisibility(View.VISIBLE);
        } else {
            mPriceView.setVisibility(View.GONE);
        }

        // The badge is hidden first and shown for any non-null badge. Unlike the menu-item
        // holders, this path does not check the title.
        ViewUtils.setVisibility(mBadgeView, View.GONE);
        Badge b = mOffer.getBadge();
        if (b != null) {
            mBadgeView.createCustomBadge(b.getTitle(), b.getFontColor(), b.getBackgroundColor(), b.getIcon());
            ViewUtils.setVisibility(mBadgeView, View.VISIBLE);
        }
    }
}
