/*
 * Lists a user's previous orders, each row showing at most two product lines, a note about further
 * products and the order price. The base list adapter holds the orders and the row layout, and it
 * asks getItemViewHolder for holders. bind then picks the products worth showing and attaches the
 * click that reports the order and its position to the listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.UserOrder;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseListAdapter;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;

import java.util.List;

public class PreviousOrderListAdapter extends BaseListAdapter<UserOrder, PreviousOrderListAdapter.ViewHolder> {

    private OnPreviousOrderClickListener mListener;

    public PreviousOrderListAdapter(List<UserOrder> items) {
        super(items, R.layout.list_item_previous_order);
    }

    public void setOnPreviousOrderClickListener(OnPreviousOrderClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder getItemViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public interface OnPreviousOrderClickListener {
        void onClick(UserOrder order, int position);
    }

    class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.first_product)
        TextView mFirstProduct;
        @BindView(R.id.second_product)
        TextView mSecondProduct;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.more)
        TextView mMore;

        private UserOrder mOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bind(int position) {
            // A missing list or order returns before any view is touched.
            if (getItems() == null || getItems().get(position) == null) {
                return;
            }

            mOrder = getItems().get(position);

            Context context = mFirstProduct.getContext();

            List<UserOrder.Product> products = mOrder.getProducts();

            if (!AppUtils.isEmpty(products)) {

                UserOrder.Product firstProduct = null;
                UserOrder.Product secondProduct = null;
                int notNullCount = 0;

                // A product counts only with a non-empty name and a price of at least 0; the first
                // two counted fill the lines, and notNullCount keeps counting all of them.
                for (int i = 0; i < products.size(); i++) {
                    if (!TextUtils.isEmpty(products.get(i).getName()) && products.get(i).getPrice() >= 0.0) {
                        if (firstProduct == null) {
                            firstProduct = products.get(i);
                        } else if (secondProduct == null) {
                            secondProduct = products.get(i);
                        }

                        notNullCount++;
                    }
                }

                if (firstProduct != null) {
                    mFirstProduct.setText(context.getString(R.string.previous_order_quantity_product, firstProduct.getQuantity(), firstProduct.getName()));
                    mFirstProduct.setVisibility(View.VISIBLE);

                    if (secondProduct != null) {
                        // Two lines get one text line each, while a lone first product may wrap to
                        // two.
                        mFirstProduct.setMaxLines(1);
                        mSecondProduct.setText(context.getString(R.string.previous_order_quantity_product, secondProduct.getQuantity(), secondProduct.getName()));
                        mSecondProduct.setVisibility(View.VISIBLE);
                    } else {
                        mFirstProduct.setMaxLines(2);
                        mSecondProduct.setVisibility(View.GONE);
                    }

                    // Counted products beyond the two shown drive the plural text: 5 valid
                    // products give notNullCount 5 and a count of 3 for plus_products.
                    if (notNullCount > 2) {
                        mMore.setText(context.getResources().getQuantityString(R.plurals.plus_products, notNullCount - 2, notNullCount - 2));
                    } else {
                        mMore.setText(R.string.previous_order_more_details);
                    }
                } else {
                    // No valid product hides both lines and falls back to the details text, the
                    // same as for an empty list.
                    mFirstProduct.setVisibility(View.GONE);
                    mSecondProduct.setVisibility(View.GONE);
                    mMore.setText(R.string.previous_order_more_details);
                }
            } else {
                mFirstProduct.setVisibility(View.GONE);
                mSecondProduct.setVisibility(View.GONE);
                mMore.setText(R.string.previous_order_more_details);
            }

            // The price is set from the order even when no product line is shown.
            PriceUtils.setProductPrice(mPrice, mOrder.getPrice());

            // The click checks for a listener and a bound order, and sends the adapter position
            // current at click time rather than the position passed to bind.
            ViewUtils.singleClick(itemView).h0(unused -> {
                if (mListener != null && mOrder != null) {
                    mListener.onClick(mOrder, getAdapterPosition());
                }
            });
        }
    }

}
