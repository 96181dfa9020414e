/*
 * Each row shows an item's name, an optional badge and a radio button. When an available row's
 * single-click handler fires, the adapter records its position, tells the ItemSelectedListener and
 * rebinds every row so only one stays checked. mSelectedIndex and mSelectedCode are shared by all
 * holders and decide the checked state in bind. Items flagged as short are dimmed and always
 * unchecked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferTierItemModel;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.text.PriceUtils;

import java.util.List;

/**
 * Radio list of the items in one tier. A row is checked when it was tapped here or, until a row is
 * tapped, when its code equals the code given at construction.
 */
public class OfferTierItemListAdapter extends BaseItemAdapter {

    private List<OfferTierItemModel> mItems;

    private ItemSelectedListener mListener;

    /**
     * Must be non-null while mSelectedIndex is -1, since bind then calls equals on it for each
     * available row.
     */
    private String mSelectedCode;

    /**
     * -1 means no row has been picked yet; any other value overrides the code match.
     */
    private int mSelectedIndex = -1;

    public OfferTierItemListAdapter(List<OfferTierItemModel> items, String selectedCode) {
        this.mItems = items;
        this.mSelectedCode = selectedCode;
    }

    @Override
    public int getBaseItemCount() {
        return (mItems != null) ? mItems.size() : 0;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    public List<OfferTierItemModel> getItems() {
        return mItems;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OfferTierItemViewHolder) holder).bind(mItems.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new OfferHolder(
                inflater.inflate(R.layout.list_item_offer_tier, parent, false));
    }

    /**
     * Swaps the list without notifying and without resetting mSelectedIndex, so a stored index
     * keeps checking the same position in the new list.
     */
    public void setItems(List<OfferTierItemModel> menuItems) {
        this.mItems = menuItems;
    }

    public void setOnOfferTierItemSelectedListener(ItemSelectedListener listener) {
        this.mListener = listener;
    }

    public interface ItemSelectedListener {
        void onItemSelected(OfferTierItemModel itemModel, int selectedPosition);
    }

    abstract class OfferTierItemViewHolder extends RecyclerView.ViewHolder {

        public OfferTierItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(OfferTierItemModel itemModel, int position);
    }

    class OfferHolder extends OfferTierItemViewHolder {

        @BindView(R.id.badgeContainer)
        View badgeContainer;

        @BindView(R.id.badge)
        TextBadgeView badge;

        private OfferTierItemModel mItem;

        @BindView(R.id.titleTextView)
        TextView mName;

        private int mPosition;

        @BindView(R.id.radioButton)
        RadioButton mRadio;

        OfferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(OfferTierItemModel itemModel, int position) {
            this.mItem = itemModel;
            this.mPosition = position;

            if (itemModel.getName().isEmpty()) {
                mName.setText(
                        mName.getContext().getResources().getString(R.string.offer_tier_choose));
            } else {
                mName.setText(itemModel.getName());
            }

            PriceUtils.setTextStyleRegularAndGreyDark(mName);

            // Badge fields are read only when a badge exists. Otherwise the whole container is
            // hidden, so the row keeps no empty space.
            if (itemModel.getBadge() != null) {
                badge.createCustomBadge(itemModel.getBadge().getTitle(),
                        itemModel.getBadge().getFontColor(),
                        itemModel.getBadge().getBackgroundColor(),
                        itemModel.getBadge().getIcon());
                badgeContainer.setVisibility(View.VISIBLE);
            } else {
                badgeContainer.setVisibility(View.GONE);
            }

            // Shortage rows are unchecked and drawn at half opacity even when their code matches
            // mSelectedCode, and no single-click handler is attached to them here.
            if (itemModel.getShortage()) {
                mRadio.setChecked(false);
                mRadio.setAlpha(0.5f);
                itemView.setClickable(false);
                mName.setAlpha(0.5f);
            } else {
                // Take codes A, B, C with selected code B. Before any pick, only row 1 is checked.
                // After picking row 2, mSelectedIndex is 2, so only row 2 is checked and the code
                // match no longer applies.
                mRadio.setChecked(
                        mSelectedIndex == position
                                || (mSelectedIndex == -1 && mSelectedCode.equals(itemModel.getCode())));
                mRadio.setAlpha(1.0f);
                itemView.setClickable(false);
                mName.setAlpha(1.0f);

                if (itemView != null) {
                    ViewUtils.singleClick(itemView).h0(v -> {
                        // Stored from mPosition when the handler fires; notifyDataSetChanged then
                        // rebinds all rows so the previously checked one clears. mListener is
                        // called without a null check, so it must be set first.
                        mSelectedIndex = mPosition;
                        mListener.onItemSelected(mItem, mPosition);
                        notifyDataSetChanged();
                    });
                }
            }
        }
    }
}
