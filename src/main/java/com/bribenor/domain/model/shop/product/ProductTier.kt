/*
 * Holds one tier of a product's options, with its selection limits and shortage flag, and checks
 * whether the tier and its options can be offered for the codes already selected. canBeEnabled,
 * hasValidOptions and getDescriptionExtras all work from lists of selected option codes. The
 * object travels through Android Parcels, so writeToParcel and TierParcelCreator must keep the
 * same field order. The option list is prefixed by its count, and each option, like the type, is
 * written and read by its own parcel code.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable

data class ProductTier(
    val code: String = "",
    val name: String = "",
    val order: Int = 0,
    val type: TierType = TierType.RADIO,
    val maximumSelections: Int = 0,
    val isInShortage: Boolean = false,
    val dependentOptions: List<String> = ArrayList(),
    val freeOptions: Int = 0,
    val options: List<ProductTierOption> = ArrayList()
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form Android looks up when it
         * rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTier> = TierParcelCreator()
    }

    class TierParcelCreator : Parcelable.Creator<ProductTier> {
        override fun newArray(size: Int): Array<ProductTier?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProductTier {
            return ProductTier(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                order = parcel.readInt(),
                type = TierType.CREATOR.createFromParcel(parcel),
                maximumSelections = parcel.readInt(),
                isInShortage = parcel.readInt() != 0,
                dependentOptions = parcel.createStringArrayList()!!,
                freeOptions = parcel.readInt(),
                options = parcel.readInt().let { count ->
                    ArrayList<ProductTierOption>(count).apply {
                        // Reads exactly as many options as the count that writeToParcel wrote just
                        // before them.
                        repeat(count) {
                            this += ProductTierOption.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )
        }
    }

    // A tier with dependent options is only enabled when at least one of them is selected.
    fun canBeEnabled(selectedTierOptionCodes: List<String>): Boolean {
        // Example: dependentOptions [A, B] with selection [B] passes on to the shortage check,
        // while selection [C] returns false; an empty dependentOptions list skips this check
        // entirely.
        if (dependentOptions.isNotEmpty() && dependentOptions.none { selectedTierOptionCodes.contains(it) }) {
            return false
        }

        return !isInShortage
    }

    fun getDescriptionExtras(selectedOptions: List<String>): List<String> {
        // Names come out in the tier's option order rather than the selection order, and selected
        // codes that match no option are ignored.
        return options.filter { selectedOptions.contains(it.code) }.map { it.name }
    }


    /**
     * A null map counts as no selection; selected codes from all tiers are pooled before each
     * option is checked, and a tier with no options returns false.
     */
    fun hasValidOptions(selectedOptionsByTier: Map<String, List<String>>?) = options.find { option ->
        option.canBeEnabled(selectedOptionsByTier?.values?.flatten() ?: emptyList())
    } != null

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, nFlags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(order)
        type.writeToParcel(dest, nFlags)
        dest.writeInt(maximumSelections)
        dest.writeInt(if (isInShortage) 1 else 0)
        dest.writeStringList(dependentOptions)
        dest.writeInt(freeOptions)
        dest.writeInt(options.size)
        options.forEach { option ->
            option.writeToParcel(dest, nFlags)
        }
    }
}
