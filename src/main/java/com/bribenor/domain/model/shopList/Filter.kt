/*
 * Models a filter, its possible values and the values currently selected, and lets it travel
 * through an Android Parcel. The "ranking" and "relevance" values act as defaults: reset
 * re-selects the first one found, and selectedFilterValues leaves them out. Equality and hashing
 * treat the selection as a set. The parcel is written as fixed-order fields followed by a count
 * and each FilterValue's own parcel form, and the creator reads it back in that same order.
 */
package com.bribenor.domain.model.shopList

import android.os.Parcel
import android.os.Parcelable
import filters.FilterType

data class Filter(
    val key: String,
    var name: String,
    val image: String? = null,
    val selectedValues: MutableList<String>,
    val type: FilterType,
    val values: List<FilterValue>,
) : Parcelable {
    val selectedFilterValues: List<FilterValue>
        get() = values.filter { it.value != "ranking" && it.value != "relevance" && selectedValues.contains(it.value) }

    fun reset() {
        selectedValues.clear()
        // Only the first default found is added, so with values [a, relevance, ranking] the
        // selection becomes [relevance]; with no default value the selection stays empty.
        values.firstOrNull { it.value == "ranking" || it.value == "relevance" }?.let { defaultValue ->
            selectedValues.add(defaultValue.value)
        }
    }

    // Selected values are compared regardless of their order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Filter

        if (key != other.key) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (selectedValues.toSet() != other.selectedValues.toSet()) return false
        if (type != other.type) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        // Hashes the selection as a set too, so filters that are equal despite a different
        // selection order also get the same hash.
        result = 31 * result + selectedValues.toSet().hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    //region PARCELABLE IMPLEMENTATION

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(key)
        writeString(name)
        writeString(image)
        writeStringList(selectedValues)
        // The enum is stored by its name and restored with valueOf, which throws if the name
        // matches no FilterType constant.
        writeString(type.name)
        writeInt(values.size)

        for (value in values) {
            value.writeToParcel(dest, flags)
        }
    }

    class FilterCreator : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter = Filter(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            FilterType.valueOf(parcel.readString()),
            ArrayList<FilterValue>().apply {
                // Reads the count written before the values, then one FilterValue per entry in
                // write order.
                repeat(parcel.readInt()) {
                    add(FilterValue.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }

    //endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
    }
}
