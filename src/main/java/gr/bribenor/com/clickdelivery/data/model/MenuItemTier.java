/*
 * One option group of a menu item, filled from JSON by Gson, with a type that is either radio or
 * checkbox. The options arrive as a list. A code-keyed map is built from that list on first use,
 * and getSelectedOptionCodes uses it to keep only codes that belong to this tier.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MenuItemTier  {
    @SerializedName("code")
    String mCode;
    @SerializedName("dependent_options")
    ArrayList<String> mDependentOptions;
    @SerializedName("free_options")
    int mFreeOptions;
    @SerializedName("maximum_selections")
    int mMaximumSelections;
    @SerializedName("name")
    String mName;
    @SerializedName("options")
    ArrayList<MenuItemTierOption> mOptions;
    @SerializedName("order")
    int mOrder;
    @SerializedName("shortage")
    boolean mShortage;
    @SerializedName("type")
    Type mType;

    // Options by code, built lazily in getOptionsMap()
    @Expose(deserialize = false, serialize = false)
    Map<String, MenuItemTierOption> mOptionsMap;

    public String getCode() {
        return mCode;
    }

    public ArrayList<String> getDependentOptions() {
        return mDependentOptions;
    }

    public int getFreeOptions() {
        return mFreeOptions;
    }

    public int getMaximumSelections() {
        return mMaximumSelections;
    }

    public String getName() {
        return mName;
    }

    public ArrayList<MenuItemTierOption> getOptions() {
        return mOptions;
    }

    /**
     * The map is built once from mOptions and then cached. Later changes to mOptions are not
     * reflected, and the map stays null while mOptions is null. Duplicate codes keep the last
     * option.
     */
    public Map<String, MenuItemTierOption> getOptionsMap() {
        if (mOptionsMap == null && mOptions != null) {
            mOptionsMap = new HashMap<>(mOptions.size());
            for (MenuItemTierOption option : mOptions) {
                mOptionsMap.put(option.getCode(), option);
            }
        }
        return mOptionsMap;
    }

    public int getOrder() {
        return mOrder;
    }

    /**
     * Keeps, in input order, the codes that are keys of getOptionsMap. For example, codes [a, x]
     * against options a and b give [a]. The chain runs synchronously, so the list is filled before
     * return. If the filter throws, for instance because there are no options, the error goes to
     * Timber.e and an empty list is returned.
     */
    public List<String> getSelectedOptionCodes(List<String> codes) {
        List<String> resultList = new ArrayList<>();
        Observable.from(codes)
                .filter(code -> getOptionsMap().containsKey(code))
                .toList()
                .subscribe(resultList::addAll, timber.log.Timber::e);
        return resultList;
    }

    public Type getType() {
        return mType;
    }

    public boolean isShortage() {
        return mShortage;
    }

    /**
     * The JSON values "radio" and "checkbox" map to RADIO and CHECKBOX.
     */
    public enum Type {
        @SerializedName("radio")
        RADIO,
        @SerializedName("checkbox")
        CHECKBOX
    }
}
