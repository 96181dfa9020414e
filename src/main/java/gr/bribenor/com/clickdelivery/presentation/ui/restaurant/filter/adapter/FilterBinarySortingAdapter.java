package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.RestaurantFilter;
import gr.bribenor.com.clickdelivery.data.model.RestaurantSortingFilter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.BinaryFilterItem;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.FilterEntry;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.FiltersMapping;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.HeaderEntry;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists headers, a sorting grid and toggleable binary filters, built from entries that the
 * FiltersMapping singleton derives from the given filters and sorting filters. Selection state
 * lives in that shared singleton: holders read it in bind and write it on click, then notify the
 * registered listener. Each view type (1 header, 2 sorting, 3 binary) has its own holder, whose
 * bind(position) casts the entry at that position. A listener has to be set before the user
 * clicks, because both click paths call mListener directly.
 */
public class FilterBinarySortingAdapter extends BaseItemAdapter {

    /**
     * This is the same instance FiltersCuisineAdapter uses, so selections made here are visible
     * there and survive this adapter.
     */
    private FiltersMapping mFiltersMapping = FiltersMapping.getInstance();

    private List<FilterEntry> mEntries = new ArrayList<>();
    Map<String, Boolean> mSelectedBinaryFilters;

    private OnFilterClickListener mListener;

    public FilterBinarySortingAdapter(List<RestaurantFilter> filters, List<RestaurantSortingFilter> sortingFilters) {
        // This replaces the empty initial list; positions index straight into it in every bind and
        // click.
        mEntries = mFiltersMapping.getBinarySortingEntries(filters, sortingFilters);

        mSelectedBinaryFilters = mFiltersMapping.getSelectedBinaryFilters();
    }

    @Override
    public int getBaseItemCount() {
        return mEntries.size();
    }

    @Override
    public int getBaseItemViewType(int position) {
        return mEntries.get(position).getViewType();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder created in onCreateItemViewHolder extends
        // BaseFilterHolder.
        BaseFilterHolder filterHolder = (BaseFilterHolder) holder;
        filterHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 3 leaves this null, so the mapping's entries must only
        // report those types.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 1: header, 2: sorting filter, 3: binary filter
        switch (viewType) {
            case 1:
                viewHolder = new HeaderHolder(inflater.inflate(R.layout.list_item_restaurant_filter_header, parent, false));
                break;

            case 3:
                viewHolder = new BinaryFilterHolder(inflater.inflate(R.layout.list_item_restaurant_filter_binary, parent, false));
                break;

            case 2:
                viewHolder = new SortingFilterHolder(inflater.inflate(R.layout.list_item_restaurant_filter_sorting, parent, false));
                break;
        }

        return viewHolder;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClicked();
    }

    abstract class BaseFilterHolder extends RecyclerView.ViewHolder{

        public BaseFilterHolder(View itemView) {
            super(itemView);

            // Binding here fills the @BindView fields of the concrete subclass before its own
            // constructor body runs.
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

    class HeaderHolder extends BaseFilterHolder {

        @BindView(R.id.filter_header) TextView mText;

        HeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(int position) {
            HeaderEntry entry = (HeaderEntry) mEntries.get(position);

            String headerText;
            String entryText = entry.getText();

            // The header text acts as a key: "binary_title" and "sort_title" map to tab titles,
            // and any other value falls back to the generic options label.
            if(entryText.equals("binary_title"))
                headerText = mText.getResources().getString(R.string.filters_binary_tab_title);
            else if(entryText.equals("sort_title"))
                headerText = mText.getResources().getString(R.string.filters_sort_tab_title);
            else
                headerText = mText.getResources().getString(R.string.restaurant_filters_options);

            mText.setText(headerText);
        }
    }

    class BinaryFilterHolder extends BaseFilterHolder implements View.OnClickListener{

        @BindView(R.id.binary_filter_text)          TextView mText;
        @BindView(R.id.binary_filter_checkbox)      CheckBox mCheckBox;
        @BindView(R.id.binary_filter_image)         ImageView mImage;

        BinaryFilterHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        void bind(int position) {

            BinaryFilterItem binaryItem = (BinaryFilterItem) mEntries.get(position);

            // GONE rather than INVISIBLE lets the text take the image's space, and ImageLoader is
            // called only when the filter has an image.
            if (binaryItem.getFilter().hasImage()) {
                ImageLoader.loadImage(mImage, binaryItem.getFilter().getImage());
                mImage.setVisibility(View.VISIBLE);
            } else {
                mImage.setVisibility(View.GONE);
            }

            mText.setText(binaryItem.getFilter().getName());
            // Checkbox, text style and tint are all set on every bind, so a recycled row never
            // keeps the previous item's look.
            mCheckBox.setChecked(mFiltersMapping.isBinaryFilterSelected(binaryItem.getFilter().getKey()));
            shouldChangeTextStyle(mText, mFiltersMapping.isBinaryFilterSelected(binaryItem.getFilter().getKey()));
            shouldChangeTintColor(mImage, mFiltersMapping.isBinaryFilterSelected(binaryItem.getFilter().getKey()));
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time because the position passed to bind may be
            // outdated by then.
            BinaryFilterItem binaryItem = (BinaryFilterItem) mEntries.get(getAdapterPosition());
            mFiltersMapping.toggleBinaryFilter(binaryItem.getFilter().getKey());

            // The state is read back from the mapping after the toggle, so the checkbox, text and
            // tint show whatever the mapping now holds.
            boolean isNowSelected = mFiltersMapping.isBinaryFilterSelected(binaryItem.getFilter().getKey());

            mFiltersMapping.setBinaryFilterSelected(binaryItem.getFilter().getKey(), isNowSelected);
            mCheckBox.setChecked(isNowSelected);

            shouldChangeTextStyle(mText, isNowSelected);
            shouldChangeTintColor(mImage, isNowSelected);
            // The listener is called only after the row has been updated.
            mListener.onFilterClicked();

        }
    }


    class SortingFilterHolder extends BaseFilterHolder {

        @BindView(R.id.sort_list)       RecyclerView mList;

        SortingFilterHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(int position) {
            // A new inner adapter is built on each bind from the mapping's current sort, so
            // rebinding always shows the stored selection.
            SortingFilterSelectionAdapter adapter =
                    new SortingFilterSelectionAdapter(
                            mFiltersMapping.getSortingFilters(),
                            mFiltersMapping.getSelectedSort());

            // The chosen sort is saved in the mapping before the outer listener is told, so the
            // listener sees the new sort.
            adapter.setOnFilterSortClickListener(sortFilter -> {
                mFiltersMapping.setSortFilterSelected(sortFilter);
                mListener.onFilterClicked();
            });

            // The two-column grid places the sort options in pairs.
            GridLayoutManager layoutManager = new GridLayoutManager(mList.getContext(), 2);
            mList.setLayoutManager(layoutManager);
            mList.setAdapter(adapter);
        }
    }

    /**
     * Selected rows get the bold style and unselected rows the secondary style.
     */
    private void shouldChangeTextStyle(TextView view, boolean selected) {

        if( selected )
            view.setTextAppearance(view.getContext(), R.style.Text_Bold);
        else
            view.setTextAppearance(view.getContext(), R.style.Text_Secondary);

    }

    /**
     * Tint is black when selected and grey otherwise; setColorFilter replaces any earlier filter,
     * so a recycled image does not keep a stale tint.
     */
    private void shouldChangeTintColor( ImageView imageView, boolean selected ) {

        int color;

        if( selected )
            color = ContextCompat.getColor(imageView.getContext(), R.color.black);
        else
            color = ContextCompat.getColor(imageView.getContext(), R.color.grey);

        imageView.setColorFilter(color);

    }
}
