/*
 * Describes one selectable option of a tier, whose availability and price can change with which
 * other option codes are selected, matched through its dependencies list. Like ProductTier, it is
 * parceled field by field with the dependencies prefixed by their count, so the write and read
 * order must stay in step.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable

data class ProductTierOption(
     val code: String = "",
     val name: String = "",
     val price: Double = 0.0,
     val isSelected: Boolean = false,
     val isInShortage: Boolean = false,
     val dependencies: List<Dependency> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTierOption> = OptionParcelCreator()
    }

    class OptionParcelCreator : Parcelable.Creator<ProductTierOption> {
        override fun newArray(size: Int): Array<ProductTierOption?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProductTierOption {
            return ProductTierOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { count ->
                    ArrayList<Dependency>(count).apply {
                        // Reads as many dependencies as the count written just before them in
                        // writeToParcel.
                        repeat(count) {
                            this += Dependency.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )
        }
    }

    fun canBeEnabled(selectedOptionCodes: List<String>): Boolean {
        // A shortage always disables the option; otherwise the first dependency whose code is
        // selected decides through its isEnabled, and with no matching dependency the option stays
        // enabled.
        return if(isInShortage) false else dependencies.find { selectedOptionCodes.contains(it.code) }?.isEnabled
            ?: true
    }

    /**
     * Example: price 2.0 with a dependency on code X priced 3.5 gives 3.5 for selection [X] and
     * 2.0 otherwise; only the first matching dependency counts.
     */
    fun getItemPrice(selectedCodes: List<String>): Double =
        dependencies.find { selectedCodes.contains(it.code) }?.price
            ?: price

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, nFlags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isInShortage) 1 else 0)
        dest.writeInt(dependencies.size)
        dependencies.forEach { dependency ->
            dependency.writeToParcel(dest, nFlags)
        }
    }
}
