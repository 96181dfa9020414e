/*
 * Shows menu offers as rows with a title and an optional price, and reports the offer under a
 * tapped row to a listener. The item hooks overridden from BaseItemAdapter read the offer list,
 * which setOffers replaces without refreshing the rows. Each ViewHolder looks up its offer through
 * getOfferAt, so a null list or an out-of-range position yields null instead of throwing. Each
 * holder builds a SingleClickHandler with itself as the SingleClickCallback, whose onSingleClick
 * forwards the offer. The enabled flag fixed at construction picks the text colour of every row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferModel;
import gr.bribenor.com.clickdelivery.interfaces.click.SingleClickCallback;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.utils.SingleClickHandler;
import gr.bribenor.com.clickdelivery.utils.text.PriceUtils;

import java.util.List;

public class MenuOfferListAdapter extends BaseItemAdapter {

    /**
     * The only view type, so every row is inflated from list_item_menu_offer.
     */
    private static final int OFFER_TYPE = 1;

    private Context mContext;

    private LayoutInflater mInflater;

    private OnOfferSelectedListener mListener;

    private List<OfferModel> mOffers;

    /**
     * Each ViewHolder constructor overwrites this, so it holds only the handler of the most
     * recently created holder.
     */
    private SingleClickHandler mSingleClick;

    private final boolean mIsEnabled;

    public MenuOfferListAdapter(Context context, List<OfferModel> offers, boolean isEnabled) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        setOffers(offers);
        this.mIsEnabled = isEnabled;
    }

    @Override
    public int getBaseItemCount() {
        return (mOffers != null) ? mOffers.size() : 0;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return OFFER_TYPE;
    }

    /**
     * Bounds-checked lookup. With three offers, positions 0 to 2 return an offer, while -1
     * (RecyclerView's NO_POSITION) or 3 return null.
     */
    public OfferModel getOfferAt(int position) {
        return (mOffers != null && position >= 0 && position < mOffers.size())
                ? mOffers.get(position)
                : null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MenuOfferListAdapter.ViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                mInflater.inflate(R.layout.list_item_menu_offer, parent, false)
        );
    }

    public void removeSingleClickHandler() {
        if (mSingleClick != null) {
            mSingleClick.removeSingleClickHandler();
        }
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter for
     * rows to change. Null is allowed and counts as zero items.
     */
    public void setOffers(List<OfferModel> offers) {
        this.mOffers = offers;
    }

    public void setOnOfferSelectedListener(OnOfferSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnOfferSelectedListener {
        void onOfferSelected(OfferModel offer);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements SingleClickCallback {

        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.price)
        TextView mPriceView;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSingleClick = new SingleClickHandler(this, itemView);
        }

        void bind(int position) {
            int color;
            // Returns early, leaving the views as they were, when no offer exists at this
            // position.
            final OfferModel offer = getOfferAt(position);
            if (offer == null) {
                return;
            }
            if (!mIsEnabled) {
                color = R.color.secondaryText;
            } else {
                color = R.color.primaryText;
            }
            mNameView.setTextColor(ContextCompat.getColor(mContext, color));
            mPriceView.setTextColor(ContextCompat.getColor(mContext, color));
            mNameView.setText(offer.getTitle());
            // A price of 0 or below hides the price view, so a free offer shows only its title.
            // GONE also removes the space the view took.
            if (offer.getPrice() > 0) {
                mPriceView.setVisibility(View.VISIBLE);
                PriceUtils.setProductPrice(mPriceView, offer.getPrice());
            } else {
                mPriceView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSingleClick(View view) {
            if (mListener != null) {
                // getAdapterPosition can be -1 when the holder has no adapter position. getOfferAt
                // then yields null, and the listener receives null.
                mListener.onOfferSelected(getOfferAt(getAdapterPosition()));
            }
        }
    }
}
