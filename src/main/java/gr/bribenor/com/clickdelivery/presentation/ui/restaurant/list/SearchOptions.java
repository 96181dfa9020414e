package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s.d_2;
import s.m.b;

import timber.log.Timber;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

/**
 * Holds the list screen's search text, sort and filter selections, and builds the JSON filter
 * object from them.
 */
public class SearchOptions {

    private String mSearchQuery = "";

    private String mSort = null;

    private Map<String, Boolean> mSelectedFilters = new LinkedHashMap<>();

    private Map<String, List<String>> mSelectedMultiFilters = new LinkedHashMap<>();

    /**
     * New maps are assigned instead of clearing the old ones, so maps already handed out by the
     * getters keep their contents.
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
     * Values in mSelectedFilters must be non-null, because a null Boolean throws when unboxed
     * here.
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
     * Sort is ignored, so options that hold only a sort still count as empty.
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
     * A null isOpen leaves out "is_open", and an empty query or sort is left out too. For example,
     * isOpen true, query "pizza" and no sort give {"is_open":true,"title":"pizza"} before any
     * filters.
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

        // Each flag is written with the value true. A key equal to "title", "sort" or "is_open"
        // replaces the property added above.
        if (!AppUtils.isEmpty(mSelectedFilters)) {
            d_2.E(mSelectedFilters.entrySet())
                    .y(Map.Entry::getValue)
                    .L(Map.Entry::getKey)
                    .i0(key -> filter.addProperty(key, true), a::c);
        }

        if (!AppUtils.isEmpty(mSelectedMultiFilters)) {
            d_2.E(mSelectedMultiFilters.entrySet())
                    .y(entry -> entry.getValue() != null && !entry.getValue().isEmpty())
                    .L(entry -> {
                        final JsonArray jsonArray = new JsonArray();
                        d_2.E(entry.getValue()).h0((b<String>) jsonArray::add);

                        return new e.g.o.d_2<>(entry.getKey(), jsonArray);
                    })
                    .h0(pair -> filter.add(pair.a, pair.b));
        }

        return filter;
    }
}
