/*
 * Drives a single-choice list of restaurant sorting options in a RecyclerView, with one
 * radio-button row per option. The constructor turns the given sorting filters into FilterItem
 * rows, placing an extra default row at index 0, and works out which row starts selected by
 * matching each key against the default filter. Binding checks the radio button and bolds the text
 * only for the selected row. A click moves the selection, reports the row's key to the registered
 * listener and rebinds every row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.adapter;

import timber.log.Timber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.bribenor.com.clickdelivery.R;

import gr.bribenor.com.clickdelivery.data.model.RestaurantSortingFilter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortingFilterSelectionAdapter extends BaseItemAdapter {

    /**
     * One row's label and sorting key; getKey() turns a null key into "" so the equals comparisons
     * on it never see null.
     */
    private class FilterItem {
        private String mName;
        private String mKey;

        private FilterItem(String name) {
            mName = name;
            mKey ="";
        }

        private FilterItem(String name, String key) {
            mName = name;
            mKey = key;
        }

        private String getName() {
            return mName;
        }

        private String getKey() {
            return mKey == null ? "" : mKey;
        }
    }

    List<RestaurantSortingFilter> mSortingNameList;
    List<FilterItem> mSortFilterList;
    String mSelectedFilter;
    /**
     * Index into mSortFilterList of the checked row; stays 0 (the default row) when nothing
     * matches.
     */
    private int mLstSelectedPosition = 0;
    private final String Default_Title = "";

    public interface OnSortClickListener {
        void onSortClicked(String Key);
    }

    private OnSortClickListener mListener;

    public SortingFilterSelectionAdapter(List<RestaurantSortingFilter> list, String defaultFilter) {
        mSortingNameList = list;
        mSelectedFilter = defaultFilter;
        setFilterList();
    }

    /**
     * If the source list is null, mSortFilterList stays null and getBaseItemCount() reports 0
     * rows.
     */
    private void setFilterList() {
        int counter;

        if (mSortingNameList == null) return;

        if(mSortFilterList == null ) mSortFilterList = new ArrayList<>();

        // The entry with an empty name stands for the default sorting
        mSortFilterList.add(new FilterItem(""));
        // With no scheduler, RxJava 1 runs this chain synchronously on subscribe, so the rows are
        // all added before the selection loop below. A null source list was already ruled out
        // above.
        rx.Observable.from(mSortingNameList)
                .map(sort -> new FilterItem(sort.getName(), sort.getKey()))
                .toList()
                .filter(item -> item != null)
                .subscribe(item -> mSortFilterList.addAll(item),
                        throwable -> Timber.e(throwable));

        // The last matching key wins. Example: keys "rating" and "distance" with default filter
        // "distance" give rows ["", "rating", "distance"], so position 2 is selected. A null
        // default filter matches nothing and leaves 0; an empty one matches the default row.
        for (counter = 0; counter < mSortFilterList.size(); counter++) {
            if (mSortFilterList.get(counter) == null) continue;
            if (mSortFilterList.get(counter).getKey().equals(mSelectedFilter)) {
                mLstSelectedPosition = counter;
            }
        }
    }

    @Override
    public int getBaseItemCount() {
        return mSortFilterList == null ? 0 : mSortFilterList.size();
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Only one row type exists, so onCreateItemViewHolder ignores viewType.
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SortingFilterSelectionAdapter.BindableHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SortingFilterSelectionAdapter.BaseHolder(inflater.inflate(R.layout.list_item_filter_sort_selection, parent, false));
    }

    abstract class BindableHolder extends RecyclerView.ViewHolder {

        public BindableHolder(View itemView) {
            super(itemView);
            // Binding here, in the superclass constructor, fills the @BindView fields before the
            // BaseHolder constructor uses mItem.
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(int position);
    }

    class BaseHolder extends SortingFilterSelectionAdapter.BindableHolder implements View.OnClickListener {

        @BindView(R.id.sort_list_item)
        LinearLayout mItem;

        @BindView(R.id.text_sort_filter)
        TextView mText;

        @BindView(R.id.radioButton_sort_filter)
        RadioButton mRadioButton;

        private int mPosition;

        BaseHolder(View itemView) {
            super(itemView);
            mItem.setOnClickListener(this);
       }

       @Override
       void bind(int position) {
           mPosition = position;
           mText.setText(mSortFilterList.get(position).getName());
            // The default row has an empty name, so it is shown with the localized default-sort
            // label instead.
            if(mSortFilterList.get(position).getName().equals(Default_Title)) {
                mText.setText(mText.getContext().getString(R.string.restaurant_default_sort));
            }
           mRadioButton.setChecked(mLstSelectedPosition == mPosition);
           shouldChangeTextStyle(mText, mLstSelectedPosition == mPosition);
       }

       @Override
       public void onClick(View v) {
            // The default row reports an empty key. Rebinding all rows unchecks the previously
            // selected row and styles the new one bold.
            mLstSelectedPosition = mPosition;
            mListener.onSortClicked(mSortFilterList.get(mPosition).getKey());
            notifyDataSetChanged();
        }

    }

    private void shouldChangeTextStyle(TextView textView, boolean Checked) {
         textView.setTextAppearance(textView.getContext(), Checked ? R.style.Text_Bold : R.style.Text_Secondary);
    }

    public void setOnFilterSortClickListener(OnSortClickListener mListener) {
        this.mListener = mListener;
    }

}
