/*
 * Holds the settings for one dynamic list screen (area, vertical, a JSON parameters string and
 * navigation and display options) and carries them through an Android Parcel. Filter state lives
 * inside the parameters JSON under the selected_filters key: hasSelectedFilters reads it, and
 * removeSelectedFilters strips it and rewrites parameters in place. writeToParcel and the nested
 * creator must handle fields in the same order. Each nullable nested object is preceded by a 0/1
 * int flag, and the two enums travel as their names.
 */
package com.bribenor.domain.model.component.command

import android.os.Parcel
import android.os.Parcelable
import app.navigation.LayoutType
import app.navigation.SkeletonType
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Because parameters is a var in a data class, changing it also changes equals and hashCode for
 * this instance.
 */
public data class DynamicListParameters constructor(
    public val area: DomainArea? = null,
    public val vertical: String?,
    public val verticalName: String?,
    public var parameters: String? = "{}",
    public val view: String? = null,
    public val navigationTitle: String? = null,
    public val navigationSubtitle: DynamicListSubtitle? = null,
    public val navigationAsset: DomainAsset? = null,
    public val navigationButtonView: String? = null,
    public val navigationType: String? = null,
    public val emptyStateMessage: String? = null,
    public val shouldRefreshOnAppear: Boolean = false,
    public val pageType: String? = null,
    public val skeletonType: SkeletonType = SkeletonType.DEFAULT,
    public val skipCuisineFiltersExperiment: Boolean = false,
    public val layoutType: LayoutType = LayoutType.DEFAULT
) : Parcelable {

    public fun hasSelectedFilters(): Boolean {
        // parameters is parsed again on every call, so the result always reflects the current
        // string, including after removeSelectedFilters.
        val paramsJson  = Gson().fromJson(parameters, JsonObject::class.java)

        if (paramsJson.has(SELECTED_FILTERS)) {
            val selectedFilters = paramsJson.get(SELECTED_FILTERS)
            // The result is true only when the value is a JSON array with at least one element.
            // For example, {"selected_filters":[3]} gives true, while [] or a string or object
            // value gives false.
            if(selectedFilters.isJsonArray && ((selectedFilters as? JsonArray)?.size() ?: 0) > 0) return true
        }

        return false
    }

    public fun isFoodVertical(): Boolean = vertical == "food"

    public fun isShopsVertical(): Boolean = vertical == "non_food"

    public fun isSupermarketsVertical(): Boolean = vertical == "supermarket"

    public fun removeSelectedFilters() {
        val paramsJson  = Gson().fromJson(parameters, JsonObject::class.java)

        // When the key is absent, parameters is left exactly as it was, with its formatting kept.
        if(paramsJson.has(SELECTED_FILTERS)){
            paramsJson.remove(SELECTED_FILTERS)
            // Re-serializing writes compact JSON. For example, {"a":1, "selected_filters":[2]}
            // becomes {"a":1}.
            parameters = paramsJson.toString()
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel. Any shift makes every
     * later field read the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel cannot mark a nested object as null on its own, so 0 means absent and 1 means
        // the area's fields follow.
        if (area == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            area.writeToParcel(dest, flags)
        }
        dest.writeString(vertical)
        dest.writeString(verticalName)
        dest.writeString(parameters)
        dest.writeString(view)
        dest.writeString(navigationTitle)
        if (navigationSubtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navigationSubtitle.writeToParcel(dest, flags)
        }
        // writeParcelable records the object's class along with its data, so the reader needs a
        // class loader to rebuild it.
        dest.writeParcelable(navigationAsset,flags)
        dest.writeString(navigationButtonView)
        dest.writeString(navigationType)
        dest.writeString(emptyStateMessage)
        // Booleans are stored as ints: 1 for true, 0 for false. Any nonzero value reads back as
        // true.
        dest.writeInt(if(shouldRefreshOnAppear) 1 else 0)
        dest.writeString(pageType)
        // The enum is written by name. A name the enum does not know makes valueOf throw on read.
        dest.writeString(skeletonType.name)
        dest.writeInt(if(skipCuisineFiltersExperiment) 1 else 0)
        dest.writeString(layoutType.name)
    }

    public fun isGridLayout(): Boolean {
        return layoutType == LayoutType.GRID
    }

    public class DynamicListParametersCreator : Parcelable.Creator<DynamicListParameters> {

        override fun createFromParcel(source: Parcel): DynamicListParameters {
            // Reading the flag first means a 0 skips the area's payload, so the following
            // readString calls line up with vertical.
            val area = if (source.readInt() == 0) {
                null
            } else {
                DomainArea.CREATOR.createFromParcel(source)
            }
            // These arguments are positional and follow the constructor's field order, which is
            // also the write order.
            return DynamicListParameters(
                area,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else DynamicListSubtitle.CREATOR.createFromParcel(source),
                source.readParcelable(DynamicListParameters::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                SkeletonType.valueOf(source.readString()!!),
                source.readInt() != 0,
                LayoutType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DynamicListParameters?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * This is the JSON key shared by hasSelectedFilters and removeSelectedFilters.
         */
        public const val SELECTED_FILTERS: String = "selected_filters"

        @JvmField
        public val CREATOR: Parcelable.Creator<DynamicListParameters> = DynamicListParametersCreator()
    }
}
