/*
 * Holds the restaurant search state: a free-text query, an optional sort, on/off filters and
 * filters with lists of ids. The screen code reads and replaces it through package-level setters.
 * getFilters turns the state into a Gson JsonObject for a request, and isEmpty and hasFilters tell
 * whether anything is selected. Its fields are written to and read from parcels by
 * SearchOptions$$Parcelable, so a change to their names or types has to be made there too.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

public class SearchOptions {

    private String mSearchQuery = "";

    /**
     * A null sort means no sort. getSort gives it as "" and getFilters leaves out the "sort" key.
     */
    private String mSort = null;

    private Map<String, Boolean> mSelectedFilters = new LinkedHashMap<>();

    private Map<String, List<String>> mSelectedMultiFilters = new LinkedHashMap<>();

    /**
     * New maps are created instead of clearing the old ones, so a map a caller got earlier from a
     * getter keeps its contents.
     */
    void clear() {
        mSearchQuery = "";
        mSort = null;
        mSelectedFilters = new LinkedHashMap<>();

        mSelectedMultiFilters = new LinkedHashMap<>();
    }

    public Map<String, Boolean> getSelectedFilters() {
        return mSelectedFilters;
    }

    public Map<String, List<String>> getSelectedMultiFilters() {
        return mSelectedMultiFilters;
    }

    public String getSort() {
        return mSort == null ? "" : mSort;
    }

    /**
     * True only if some boolean filter is true or some multi-filter list has at least one id. Keys
     * that are false or have empty lists do not count.
     */
    public boolean hasFilters() {
        if (mSelectedFilters != null) {
            for (Boolean isSelected : mSelectedFilters.values()) {
                if (isSelected) {
                    return true;
                }
            }
        }

        if (mSelectedMultiFilters != null) {
            for (List<String> selectedIds : mSelectedMultiFilters.values()) {
                if (selectedIds != null && !selectedIds.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The sort is not checked, so options that have only a sort set still count as empty.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(mSearchQuery)) {
            return false;
        } else if (hasFilters()){
            return false;
        } else {
            return true;
        }
    }

    void setSelectedFilters(Map<String, Boolean> selectedFilters) {
        this.mSelectedFilters = selectedFilters;
    }

    public void setSelectedMultiFilters(Map<String, List<String>> selectedMultiFilters) {
        this.mSelectedMultiFilters = selectedMultiFilters;
    }

    void setSort(String sort) {
        this.mSort = sort;
    }

    /**
     * For example, isOpen=true, query "pizza", filters {a: true, b: false} and multi {c: ["x",
     * "y"]} give {"is_open": true, "title": "pizza", "a": true, "c": ["x", "y"]}. Keys set to
     * false and empty lists are left out, and LinkedHashMap order sets the property order.
     */
    com.google.gson.JsonObject getFilters(Boolean isOpen) {
        com.google.gson.JsonObject filter = new com.google.gson.JsonObject();

        if (isOpen != null) {
            filter.addProperty("is_open", isOpen);
        }

        if (!TextUtils.isEmpty(mSearchQuery)) {
            filter.addProperty("title", mSearchQuery);
        }

        if (!TextUtils.isEmpty(mSort)) {
            filter.addProperty("sort", mSort);
        }

        if (!AppUtils.isEmpty(mSelectedFilters)) {
            Observable.from(mSelectedFilters.entrySet())
                    .filter(Map.Entry::getValue)
                    .map(Map.Entry::getKey)
                    .subscribe(key -> filter.addProperty(key, true), Timber::e);
        }

        if (!AppUtils.isEmpty(mSelectedMultiFilters)) {
            Observable.from(mSelectedMultiFilters.entrySet())
                    .filter(entry -> entry.getValue() != null && !entry.getValue().isEmpty())
                    .map(entry -> {
                        final JsonArray jsonArray = new JsonArray();
                        Observable.from(entry.getValue()).subscribe((Action1<String>) jsonArray::add);

                        return new androidx.core.util.Pair<>(entry.getKey(), jsonArray);
                    })
                    .subscribe(pair -> filter.add(pair.first, pair.second));
        }

        return filter;
    }
}
