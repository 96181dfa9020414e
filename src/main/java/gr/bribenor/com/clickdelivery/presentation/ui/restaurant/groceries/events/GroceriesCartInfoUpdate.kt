/*
 * Carries a cart error for one grocery product, with an optional quantity limit, through Android
 * parcels; createFromParcel must read fields in the order writeToParcel writes them: error name,
 * limit flag and value, product name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events

import android.os.Parcel
import android.os.Parcelable
import cart.CartErrorState

data class GroceriesCartInfoUpdate(
    var cartErrorState: CartErrorState = CartErrorState.NONE,
    var quantityLimit : Int? = null,
    val productName : String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GroceriesCartInfoUpdate> {
        override fun createFromParcel(parcel: Parcel): GroceriesCartInfoUpdate {
            return GroceriesCartInfoUpdate(
                cartErrorState = CartErrorState.valueOf(parcel.readString()!!),
                quantityLimit = if(parcel.readInt() == 0) null else parcel.readInt(),
                productName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GroceriesCartInfoUpdate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.cartErrorState.name)
        val limit = this.quantityLimit
        // A present limit is written as a 1 followed by its value, a missing one as a single 0.
        dest.writeInt(if(limit == null) 0 else {
            dest.writeInt(1)
            limit
        })
        dest.writeString(this.productName)
    }
}
