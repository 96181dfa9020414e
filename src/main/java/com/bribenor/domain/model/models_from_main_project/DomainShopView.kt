/*
 * Holds display settings for a shop screen (layout type, column and row counts, toolbar and header
 * choice, a q-commerce flag and an optional name) and makes them Parcelable by hand. writeToParcel
 * writes the fields one after another, and ShopViewCreator.createFromParcel reads them back in the
 * same order, so the two methods must change together. The two enum fields are written through
 * their own writeToParcel and read back through their own CREATOR.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

/**
 * Displays some attributes of a shop screen's content.
 */
data class DomainShopView(
        val type: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST,
        val numberOfColumns: Int = 1,
        val numberOfRows: Int = 0,
        val showDmartToolbar: Boolean = false,
        val typeOfHeader: DomainHeaderTypeEnum = DomainHeaderTypeEnum.LARGE,
        val isQcommerce: Boolean = false,
        val name: String? = null
) : Parcelable {

    companion object {
        const val TYPE_PARAM_NAME = "catalog"
        const val COLUMNS_PARAM_NAME = "columns"
        const val ROWS_PARAM_NAME = "max_visible_rows"
        const val DMART_TOOLBAR_PARAM_NAME = "dmart_toolbar"
        const val HEADER_PARAM_NAME = "header"

        @JvmField
        val CREATOR: Parcelable.Creator<DomainShopView> = ShopViewCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        parcel.writeInt(numberOfColumns)
        parcel.writeInt(numberOfRows)
        // Booleans go in as 1 for true and 0 for false, and the reader treats any non-zero int as
        // true.
        parcel.writeInt(if (showDmartToolbar) 1 else 0)
        typeOfHeader.writeToParcel(parcel, flags)
        parcel.writeInt(if (isQcommerce) 1 else 0)
        parcel.writeString(name)
    }

    class ShopViewCreator : Parcelable.Creator<DomainShopView> {
        override fun createFromParcel(parcel: Parcel): DomainShopView {
            // Reads follow the write order: type enum, columns, rows, toolbar flag, header enum,
            // q-commerce flag, name. Swapping any two would shift every later value.
            val type = DomainShopInfoViewEnum.CREATOR.createFromParcel(parcel)
            val numberOfColumns = parcel.readInt()
            val numberOfRows = parcel.readInt()
            val showDmartToolbar = parcel.readInt() != 0
            val typeOfHeader = DomainHeaderTypeEnum.CREATOR.createFromParcel(parcel)
            val isQcommerce = parcel.readInt() != 0
            val name: String? = parcel.readString()
            return DomainShopView(
                type,
                numberOfColumns,
                numberOfRows,
                showDmartToolbar,
                typeOfHeader,
                isQcommerce,
                name
            )
        }

        override fun newArray(size: Int): Array<DomainShopView?> {
            return arrayOfNulls(size)
        }

    }


}
