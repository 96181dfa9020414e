/*
 * Shows a previous order's products and offers as rows that the user can tick to choose what to
 * reorder. Each Entry carries its data, a view type and a selectable flag fixed when it is built,
 * and the view holders read that flag to enable ticking or to grey out rows that can't be chosen.
 * Selection is kept through the base adapter's selection methods: the constructor and selectAll
 * feed setSelectedItems from a chain built on each entry's selectable flag and index, row clicks
 * toggle one position, and getSelectedEntries maps held positions back to entries.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.adapter;

import timber.log.Timber;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.OfferModel;
import gr.bribenor.com.clickdelivery.data.model.CartOffer;
import gr.bribenor.com.clickdelivery.data.model.CartProduct;
import gr.bribenor.com.clickdelivery.rx.transformers.MainThreadScheduler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseRecyclerAdapter;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class ReorderProductSelectableListAdapter extends BaseRecyclerAdapter<ReorderProductSelectableListAdapter.ViewHolder> {

	/**
	 * Rows in display order, and a selected position indexes this list; it may be null, which
	 * getItemCount reports as 0.
	 */
	private List<Entry> mEntries;
	private OnEntrySelectedChangedListener mChangedListener;

	public ReorderProductSelectableListAdapter(List<Entry> entries) {
		mEntries = entries;

		// Starts with a selection computed from the entries: the chain tests each entry's
		// isSelectable field and maps it to its index, and its final result is given to
		// setSelectedItems.
		s.d_2.E(mEntries)
				.h(MainThreadScheduler.instance())
				.y(entry -> entry.value().isSelectable)
				.L(MainThreadScheduler.IndexedValue::index)
				.x0()
				.h0(this::setSelectedItems);
	}

	public void setOnEntrySelectedChangedListener(OnEntrySelectedChangedListener listener) {
		mChangedListener = listener;
	}

	@Override
	public int getItemCount() {
		return mEntries != null ? mEntries.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return mEntries.get(position).getType();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Both kinds of row share one layout; OFFER gets an OfferViewHolder, and any other type,
		// ITEM included, gets a ProductViewHolder.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reorder_product, parent, false);
		if (viewType != Entry.OFFER) {
			return new ProductViewHolder(view);
		} else {
			return new OfferViewHolder(view);
		}
	}

    public List<Entry> getSelectedEntries() {
        List<Entry> list = new ArrayList<>();
        // The position check returns false for any position outside 0..size-1, such as 3 when only
        // 3 entries exist, guarding the mEntries.get that follows.
        s.d_2.E(getSelectedItems())
						.y(pos -> pos >= 0 && pos < mEntries.size())
						.L(pos -> mEntries.get(pos))
						.x0()
						.h0(list::addAll);
        return list;
    }

	/**
	 * True as soon as one entry is selectable; a null or empty list gives false without looping.
	 */
	public boolean hasSelectableEntries() {
		if (AppUtils.isEmpty(mEntries)) {
			return false;
		}

		for (Entry e : mEntries) {
			if (e.isSelectable()) {
				return true;
			}
		}
		return false;
	}

	public void selectAll() {
		if (mEntries != null) {
			// Rebuilds the selection the same way the constructor does, here through
			// isSelectable(); nothing happens when mEntries is null.
			s.d_2.E(mEntries)
					.h(MainThreadScheduler.instance())
					.y(entry -> entry.value().isSelectable())
					.L(MainThreadScheduler.IndexedValue::index)
					.x0()
					.h0(this::setSelectedItems);
		}
	}

    /**
     * Base holder for both row kinds: it owns the shared views, the click-to-toggle behaviour and
     * the check box state, and leaves text, price and styling to onBind.
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check)
        CheckBox mCheck;
        @BindView(org.norvevik.R.id.title)
        TextView mTitleView;
        @BindView(R.id.description)
        TextView mDescriptionView;
        @BindView(R.id.price)
        TextView mPriceView;

        /**
         * Entry last bound to this holder; the click listener reads it, so bind must have run
         * before a click.
         */
        protected Entry mEntry;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (mEntry.isSelectable()) {
                    int position = getAdapterPosition();
                    // RecyclerView reports NO_POSITION while the row is being removed or the
                    // adapter awaits layout, and toggling then would hit an invalid position.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    toggleSelection(position);
                    if (mChangedListener != null) {
                        // The listener receives the state after the toggle, because isSelected is
                        // read only once toggleSelection has run.
                        mChangedListener.onChange(mEntry, isSelected(position));
                    }
                }
            });
        }

        public void bind(int position) {
            mEntry = mEntries.get(position);

            itemView.setClickable(mEntry.isSelectable());

            mCheck.setEnabled(mEntry.isSelectable());
            // Only selectable entries may show a tick, so a non-selectable row stays unchecked
            // even when its position is in the selection.
            mCheck.setChecked(mEntry.isSelectable() && isSelected(position));

            onBind(position);
        }

        /**
         * Called last from bind, after mEntry is set, to fill the row's text, price and colours.
         */
        protected abstract void onBind(int position);
    }

    class OfferViewHolder extends ViewHolder {

        OfferViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Offer rows show the offer title or a missing-offer text, list the offer's product names
         * one per line, never show a price, and are greyed when the entry can't be selected.
         */
        @Override
        protected void onBind(int position) {
            Context context = mCheck.getContext();
            CartOffer cartOffer = (CartOffer) mEntry.getData();
            OfferModel offer = cartOffer.getOffer();

            if (offer != null) {
                mTitleView.setText(offer.getTitle());
            } else {
                mTitleView.setText(R.string.reorder_missing_offer);
            }

            if (!AppUtils.isEmpty(cartOffer.getProducts())) {

                // The lambdas test for non-null products and non-empty names and join the names
                // with newlines, so Pizza and Cola appear as "Pizza\nCola"; an empty joined text
                // hides the description, and errors go to Timber.
                s.d_2.E(cartOffer.getProducts())
                        .y(AppUtils::nonNull)
                        .L(CartProduct::getName)
                        .y(name -> !TextUtils.isEmpty(name))
                        .x0()
                        .L(names -> TextUtils.join("\n", names))
                        .i0(name -> {
                            if (!TextUtils.isEmpty(name)) {
                                mDescriptionView.setText(name);
                                mDescriptionView.setVisibility(View.VISIBLE);
                            } else {
                                mDescriptionView.setVisibility(View.GONE);
                            }
                        }, Timber::e);
            } else {
                mDescriptionView.setVisibility(View.GONE);
            }

            if (mEntry.isSelectable && offer == null) {
                ViewUtils.addStrikeThrough(mTitleView);
            } else {
                ViewUtils.removeStrikeThrough(mTitleView);
            }

            // Every branch sets or removes strike-through and sets the colour, since a recycled
            // holder would otherwise keep the style of the row it showed before.
            int color = R.color.primaryText;
            if (!mEntry.isSelectable()) {
                color = R.color.secondaryText;
                ViewUtils.addStrikeThrough(mDescriptionView);
            } else {
                ViewUtils.removeStrikeThrough(mDescriptionView);
            }

            mTitleView.setTextColor(ContextCompat.getColor(context, color));
            mPriceView.setTextColor(ContextCompat.getColor(context, color));

            mPriceView.setVisibility(View.GONE);
        }
    }

    class ProductViewHolder extends ViewHolder {

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Product rows show quantity and name in the title, the product total as the price, and a
         * description built from material names and the comment.
         */
        @Override
        protected void onBind(int position) {
            Context context = mCheck.getContext();
            CartProduct cartProduct = (CartProduct) mEntry.getData();

            if (cartProduct != null) {
                mTitleView.setText(context.getString(R.string.previous_order_quantity_product, cartProduct.getQuantity(), cartProduct.getName()));
            } else {
                mTitleView.setText(R.string.reorder_missing_product);
            }

            if (cartProduct != null) {
                PriceUtils.setProductPrice(mPriceView, cartProduct.getTotal());
                mPriceView.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                if (!AppUtils.isEmpty(cartProduct.getMaterials())) {
                    // Each material value is used as an index into getMaterialNames(), empty names
                    // fail the check, and the names are joined with ", " into sb; errors go to
                    // Timber.
                    s.d_2.E(cartProduct.getMaterials())
                            .L(pos -> cartProduct.getMaterialNames().get(pos))
                            .y(name -> !TextUtils.isEmpty(name))
                            .C0(String::compareTo)
                            .L(listName -> TextUtils.join(", ", listName))
                            .i0(sb::append, Timber::e);
                }
                if (!TextUtils.isEmpty(cartProduct.getComment())) {
                    // The newline is added only after material text, so a comment alone has no
                    // leading line break: materials Cheese, Tomato with comment No onion give
                    // "Cheese, Tomato\nNo onion".
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(cartProduct.getComment());
                }
                if (!TextUtils.isEmpty(sb)) {
                    mDescriptionView.setText(sb.toString());
                    mDescriptionView.setVisibility(View.VISIBLE);
                } else {
                    mDescriptionView.setVisibility(View.GONE);
                }
            } else {
                mPriceView.setVisibility(View.GONE);
                mDescriptionView.setVisibility(View.GONE);
            }

            if (mEntry.isSelectable() && cartProduct == null) {
                ViewUtils.addStrikeThrough(mTitleView);
            } else {
                ViewUtils.removeStrikeThrough(mTitleView);
            }

            int color = R.color.primaryText;
            // Non-selectable rows use secondaryText and strike through description and price;
            // selectable ones get primaryText with strike-through removed, which recycled holders
            // need.
            if (!mEntry.isSelectable()) {
                color = R.color.secondaryText;
                ViewUtils.addStrikeThrough(mDescriptionView);
                ViewUtils.addStrikeThrough(mPriceView);
            } else {
                ViewUtils.removeStrikeThrough(mDescriptionView);
                ViewUtils.removeStrikeThrough(mPriceView);
            }

            mTitleView.setTextColor(ContextCompat.getColor(context, color));
            mPriceView.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    public static class OfferEntry extends Entry<CartOffer> {

        public OfferEntry(CartOffer data, boolean isSelectable) {
            // An offer row is selectable only when the caller allows it and the offer exists with
            // a non-empty title; otherwise it is shown but can't be ticked.
            super(data, isSelectable && data != null && data.getOffer() != null && !TextUtils.isEmpty(data.getOffer().getTitle()));
        }

        @Override
        public int getType() {
            return OFFER;
        }
    }

    public static class ProductEntry extends Entry<CartProduct> {

        public ProductEntry(CartProduct data, boolean isSelectable) {
            // A product row is selectable only when the caller allows it and the product is
            // non-null with a non-empty name.
            super(data, isSelectable && data != null && !TextUtils.isEmpty(data.getName()));
        }

        @Override
        public int getType() {
            return ITEM;
        }
    }

    public static abstract class Entry<T> {
        public static final int OFFER = 1;
        public static final int ITEM = 2;
        T data;
        boolean isSelectable;

        public Entry(T data, boolean isSelectable) {
            this.data = data;
            this.isSelectable = isSelectable;
        }

        public T getData() {
            return data;
        }

        public boolean isSelectable() {
            return isSelectable;
        }

        public abstract int getType();
    }

    public interface OnEntrySelectedChangedListener {

        /**
         * Called after a click toggles a selectable row, with the entry and whether its position
         * is now selected.
         */
        void onChange(Entry entry, boolean isSelected);
    }
}
