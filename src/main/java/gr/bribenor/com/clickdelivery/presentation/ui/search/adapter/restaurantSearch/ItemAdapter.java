/*
 * Shows a restaurant's product search results as RecyclerView rows. It first shows a short list
 * with a load-more button on its last row, then the full list once that button is pressed.
 * setProducts fills mAllItems and mFilterNumberItems through getItems with limits 5 and 2, resets
 * ADAPTER_ACTION to partial mode and stores the index of the last shown row. The row count comes
 * from mFilterNumberItems. Each ViewHolder.bind reads this shared state to fill its row, wire the
 * clicks and decide on the button, and pressing the button switches the adapter to full mode.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import s.d_2;

public class ItemAdapter extends BaseItemAdapter {

    /**
     * Must be set through setOnItemClickedListener before a row is clicked, because the click
     * handler calls it without a null check.
     */
    private ItemAdapter.OnProductSelectedListener mListener;
    /**
     * Starts at 0, which equals PRODUCTS_SHOW_NUMBER_OF_RESULTS, so a new adapter is in partial
     * mode.
     */
    private int ADAPTER_ACTION;
    public final int PRODUCTS_SHOW_NUMBER_OF_RESULTS = 0;
    public final int PRODUCTS_SHOW_ALL_RESULTS = 1;
    /**
     * Index of the last row in the partial list. It is -1 when that list is empty, and then no row
     * shows the button.
     */
    private int LAST_POSITION;
    List<SearchRestaurantItemsResult.SearchItem> mAllItems = new ArrayList<>();
    List<SearchRestaurantItemsResult.SearchItem> mFilterNumberItems = new ArrayList<>();
    private final int MAX_NUMBER_SHOWING_ITEMS = 5;
    private final int PARTIAL_NUMBER_SHOWING_ITEMS = 2;

    /**
     * Returns a new list filled through listOut::addAll by the d_2 chain built on myList and
     * listSize, with Timber::e as the chain's second callback. The method returns whatever listOut
     * holds when that call returns.
     */
    private List<SearchRestaurantItemsResult.SearchItem> getItems(List<SearchRestaurantItemsResult.SearchItem> myList, int listSize) {
        List<SearchRestaurantItemsResult.SearchItem> listOut = new ArrayList<>();
        d_2.E(myList).o0(listSize).x0().i0(listOut::addAll, Timber::e);
        return listOut;
    }


    @Override
    public int getBaseItemCount() {
        // Counts mFilterNumberItems, so the row count follows the current mode.
        return mFilterNumberItems.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateItemViewHolder as a ViewHolder, which is a
        // BindableViewHolder, so the cast holds.
        BindableViewHolder bindableViewHolder = (BindableViewHolder) holder;
        bindableViewHolder.bind(position);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Every item uses the same single row type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_item_search_result_product, parent, false);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BindableViewHolder {


        @BindView(R.id.title)
        TextView mProductTitle;

        @BindView(R.id.subtitle)
        TextView productDescription;

        @BindView(R.id.price)
        TextView mProductPrice;

        @BindView(R.id.loadMore)
        ButtonCenterFullWidthView mShowMoreProducts;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {

            SearchRestaurantItemsResult.SearchItem product = mFilterNumberItems.get(position);

            // The handler reads the adapter position at click time rather than the bound position,
            // and ignores a row whose position is NO_POSITION.
            ViewUtils.singleClick(itemView)
                    .h0(o -> {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            mListener.onProductSelected(mFilterNumberItems.get(adapterPosition));
                        }
                    });

            // Set again on every bind. It shows the full list by pointing mFilterNumberItems at
            // mAllItems, and the mode change stops any later bind from showing the button again.
            mShowMoreProducts.setOnClickListener(view -> {

                ADAPTER_ACTION = PRODUCTS_SHOW_ALL_RESULTS;
                mFilterNumberItems = mAllItems;
                notifyDataSetChanged();
                ViewUtils.setVisibility(mShowMoreProducts, View.GONE);

            });

            mProductTitle.setText(product.getTitle());

            // The description is hidden when it is null or empty.
            if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                productDescription.setText(product.getDescription());
                productDescription.setVisibility(View.VISIBLE);
            } else {
                productDescription.setVisibility(View.GONE);
            }


            // The price is hidden when it is null or zero.
            if (product.getPrice() != null && product.getPrice() != 0) {
                ViewUtils.setVisibility(mProductPrice, View.VISIBLE);
                PriceUtils.setProductPrice(mProductPrice, product.getPrice());

            } else {
                ViewUtils.setVisibility(mProductPrice, View.GONE);
            }

            //If method is called second time set loadMmore button to View.GONE
            ViewUtils.setVisibility(mShowMoreProducts, View.GONE);

            //On the last item of a partial list show the button with the number of hidden items
            if ((position == LAST_POSITION)
                    && ADAPTER_ACTION == PRODUCTS_SHOW_NUMBER_OF_RESULTS
                    && mAllItems.size() > mFilterNumberItems.size()) {

                // The label shows the number of hidden items; for example, 5 stored items with 2
                // shown give 3.
                ViewUtils.setVisibility(mShowMoreProducts, View.VISIBLE);

                if ((mAllItems.size() - mFilterNumberItems.size()) > 0) {
                    mShowMoreProducts.setButtonTextValue(mShowMoreProducts.getResources().getString(R.string.load_more, mAllItems.size() - mFilterNumberItems.size()));

                } else {
                    mShowMoreProducts.setButtonTextValue("");
                }

            }
        }
    }


    public void setOnItemClickedListener(ItemAdapter.OnProductSelectedListener listener) {
        mListener = listener;
    }

    public void setProducts(List<SearchRestaurantItemsResult.SearchItem> products) {
        // The mode is reset before the lists are set, so new products always start in partial
        // mode.
        ADAPTER_ACTION = PRODUCTS_SHOW_NUMBER_OF_RESULTS;
        mAllItems = getItems(products, MAX_NUMBER_SHOWING_ITEMS);
        mFilterNumberItems = getItems(products, PARTIAL_NUMBER_SHOWING_ITEMS);
        // Set only here and not changed by the load-more click; in full mode the mode check alone
        // keeps the button hidden.
        LAST_POSITION = mFilterNumberItems.size() - 1;
        notifyDataSetChanged();

    }


    public interface OnProductSelectedListener {
        void onProductSelected(SearchRestaurantItemsResult.SearchItem product);
    }


    abstract class BindableViewHolder extends RecyclerView.ViewHolder {

        public BindableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

}
