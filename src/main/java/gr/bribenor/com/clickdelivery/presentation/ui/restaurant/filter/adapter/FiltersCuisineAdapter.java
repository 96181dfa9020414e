/*
 * Lists cuisine filter values under a header, one row per value, with selection state keyed by
 * filter key and value in the shared FiltersMapping singleton. Rows read that state in bind. A
 * click either toggles the value or, for a filter that is not multi-select, replaces the group's
 * selection with the clicked value and refreshes that group's rows so the other checkboxes clear.
 * Each click then notifies the listener, which must be set beforehand.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.RestaurantFilter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.FilterEntry;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.FiltersMapping;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.HeaderEntry;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filters.data.MultiFilterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiltersCuisineAdapter extends BaseItemAdapter {

    private FiltersMapping mFiltersMapping = FiltersMapping.getInstance();

    private List<FilterEntry> mEntries = new ArrayList<>();
    Map<String, List<String>> mSelectedMultiFilters;

    private OnMultiFilterClickListener mListener;

    public FiltersCuisineAdapter(List<RestaurantFilter> filters) {
        mEntries = mFiltersMapping.getMultiFilterEntries(filters);
        mSelectedMultiFilters = mFiltersMapping.getSelectedMultiFilters();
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
        BaseCuisineHolder filterHolder = (BaseCuisineHolder) holder;
        filterHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 4 produce a holder; any other type returns null.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 1: header, 4: multi-value filter
        switch (viewType) {

            case 1:
                viewHolder = new HeaderHolder(inflater.inflate(R.layout.list_item_restaurant_filter_header, parent, false));
                break;

            case 4:
                viewHolder = new MultiFilterHolder(inflater.inflate(R.layout.list_item_restaurant_filter_cuisines, parent, false));
                break;

        }

        return viewHolder;
    }

    public void setOnFilterClickListener(OnMultiFilterClickListener listener) {
        mListener = listener;
    }

    public interface OnMultiFilterClickListener {
        void onMultiFilterClicked();
    }

    abstract class BaseCuisineHolder extends RecyclerView.ViewHolder{

        public BaseCuisineHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

    class HeaderHolder extends BaseCuisineHolder {

        @BindView(R.id.filter_header)
        TextView mText;

        HeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(int position) {
            HeaderEntry entry = (HeaderEntry) mEntries.get(position);

            String entryText = entry.getText();

            // Only "cuisines_title" sets text, so any other header text leaves the TextView as the
            // layout or a previous bind left it.
            if(entryText.equals("cuisines_title") ) {
               String headerText = mText.getResources().getString(R.string.filters_cuisine);

               mText.setText(headerText);

            }
        }
    }

    class MultiFilterHolder extends BaseCuisineHolder implements View.OnClickListener{

        @BindView(R.id.multi_filter_text)
        TextView mText;
        @BindView(R.id.multi_filter_checkbox)
        CheckBox mCheckBox;

        MultiFilterHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        void bind(int position) {
            MultiFilterItem multiItem = (MultiFilterItem) mEntries.get(position);

            mText.setText(multiItem.getValue());
            // Selection is looked up by the pair of filter key and value, so equal values under
            // different filters stay independent.
            boolean isMultiFilterSelected = mFiltersMapping.isMultiFilterSelected(multiItem.getFilter().getKey(), multiItem.getValue());
            mCheckBox.setChecked(isMultiFilterSelected);
            shouldChangeTextStyle(mText, isMultiFilterSelected);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place, which may differ from the position
            // it was bound with.
            MultiFilterItem multiItem = (MultiFilterItem) mEntries.get(getAdapterPosition());
            String key = multiItem.getFilter().getKey();

            // Get current selection state
            boolean isCurrentlySelected = mFiltersMapping.isMultiFilterSelected(key, multiItem.getValue());

            // If it's currently NOT selected and it's meant to be a single-select group
            if (!isCurrentlySelected && !multiItem.getFilter().isMultiSelect()) {

                // 1. Clear the other selections of this filter
                mFiltersMapping.clearMultiFilterSelections(key);

                // 2. Select this one in the mapping
                mFiltersMapping.setMultiFilterSelected(key, multiItem.getValue(), true);

                // 3. Update UI state for the clicked item
                shouldChangeTextStyle(mText, true);

                // Find where this filter group exists in the adapter's list
                int groupStartIndex = 0;
                // This finds the first row whose filter key matches, ignoring case; if none
                // matches, groupStartIndex stays 0. For example, with entries [header, A1, A2, B1,
                // B2, B3], clicking B2 of a single-select B gives start 3 and refreshes rows 3 to
                // 5.
                for (int i = 0; i < mEntries.size(); i++) {
                    if (mEntries.get(i) instanceof MultiFilterItem) {
                        // The refreshed range assumes the group's rows sit together in mEntries,
                        // one per value, since its length comes from getValues().size().
                        if (((MultiFilterItem) mEntries.get(i)).getFilter().getKey().equalsIgnoreCase(key)) {
                            groupStartIndex = i;
                            break;
                        }
                    }
                }

                // Refresh the items of this filter group
                notifyDataRangeChanged(groupStartIndex, multiItem.getFilter().getValues().size());

            } else {

                // Toggle the selection of this value
                mFiltersMapping.setMultiFilterSelected(key, multiItem.getValue(), !isCurrentlySelected);
                // This branch also handles clicking the already selected value of a single-select
                // group, which deselects it and can leave that group with nothing selected.
                mCheckBox.setChecked(!isCurrentlySelected);
                shouldChangeTextStyle(mText, !isCurrentlySelected);

            }

            // The listener is notified after either branch, once the mapping holds the new state.
            mListener.onMultiFilterClicked();
        }
    }

    /**
     * Selected rows get the bold style and unselected rows the secondary style, the same styles
     * FilterBinarySortingAdapter uses.
     */
    private void shouldChangeTextStyle(TextView view, boolean selected) {
        if( selected )
            view.setTextAppearance(view.getContext(), R.style.Text_Bold);
        else
            view.setTextAppearance(view.getContext(), R.style.Text_Secondary);
    }
}
