/*
 * Holds the shop list's current search text, sort key and selected filters, and turns them into a
 * JSON object of query parameters. Callers read and replace the filter maps through the getters
 * and setters, which hand over the live map references rather than copies. Edits to a returned map
 * therefore change this state until clear() swaps in fresh maps. getFilters adds only meaningful
 * entries: true boolean flags and non-empty multi-value lists. hasFilters and isEmpty answer
 * whether anything narrows the list, and the sort key alone does not count.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

import androidx.core.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FilterState {

    private String mSearchQuery = "";

    private String mSort = null;

    private Map<String, Boolean> mSelectedFilters = new LinkedHashMap<>();

    private Map<String, List<String>> mSelectedMultiFilters = new LinkedHashMap<>();

    public void clear() {
        mSearchQuery = "";
        mSort = null;
        mSelectedFilters = new LinkedHashMap<>();
        mSelectedMultiFilters = new LinkedHashMap<>();
    }

    /**
     * A null isOpen leaves out is_open entirely. Example: selected {a=true, b=false} and multi
     * {c=[x, y], d=[]} give {"a":true,"c":["x","y"]}. The Observable.from chains run synchronously
     * here, so filters is complete when returned, and errors are only logged.
     */
    JsonObject getFilters(Boolean isOpen) {
        JsonObject filters = new JsonObject();
        if (isOpen != null) {
            filters.addProperty("is_open", isOpen);
        }
        if (!TextUtils.isEmpty(mSearchQuery)) {
            filters.addProperty("title", mSearchQuery);
        }
        if (!TextUtils.isEmpty(mSort)) {
            filters.addProperty("sort", mSort);
        }

        if (!AppUtils.isEmpty(mSelectedFilters)) {
            rx.Observable.from(mSelectedFilters.entrySet()).filter(Map.Entry::getValue)
                .map(Map.Entry::getKey).subscribe(key -> filters.addProperty(key, true), Timber::e);
        }

        if (!AppUtils.isEmpty(mSelectedMultiFilters)) {
            rx.Observable.from(mSelectedMultiFilters.entrySet()).filter(
                    entry -> entry.getValue() != null && !entry.getValue().isEmpty()).map(entry -> {
                JsonArray array = new JsonArray();
                rx.Observable.from(entry.getValue()).subscribe(array::add, Timber::e);
                return new Pair<>(entry.getKey(), array);
            }).subscribe(f -> filters.add(f.first, (JsonElement) f.second), Timber::e);
        }
        return filters;
    }

    public Map<String, Boolean> getSelectedFilters() {
        return mSelectedFilters;
    }

    public Map<String, List<String>> getSelectedMultiFilters() {
        return mSelectedMultiFilters;
    }

    /**
     * Maps a null sort to "" so callers never see null.
     */
    public String getSort() {
        return mSort == null ? "" : mSort;
    }

    public boolean hasFilters() {
        if (mSelectedFilters != null) {
            for (Boolean value : mSelectedFilters.values()) {
                if (value) {
                    return true;
                }
            }
        }
        if (mSelectedMultiFilters != null) {
            for (List<String> value : mSelectedMultiFilters.values()) {
                if (value != null && !value.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sort is ignored, so a state that has only a sort still reports empty.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(mSearchQuery)) {
            return false;
        }

        return !hasFilters();
    }

    public void setSelectedFilters(Map<String, Boolean> selectedFilters) {
        mSelectedFilters = selectedFilters;
    }

    public void setSelectedMultiFilters(Map<String, List<String>> selectedMultiFilters) {
        mSelectedMultiFilters = selectedMultiFilters;
    }

    public void setSort(String value) {
        mSort = value;
    }
}
