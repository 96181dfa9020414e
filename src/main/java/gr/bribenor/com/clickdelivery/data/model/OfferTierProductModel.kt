/*
 * Pairs an offer tier with the cart product picked for it, as a component data model that can
 * travel between Android components in a Parcel. writeToParcel writes uuid, parent, an optional
 * tooltip, the tier and the product. The creator reads them back in that same sequence, so adding
 * or moving a field means editing both sides.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.offer.OfferTier
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class OfferTierProductModel(override val uuid: String, override var parent: String?,
                                 override val tooltip: ViewTooltip?,
                                 val tierModel: OfferTier,
                                 var product: CartProduct?)
    : ComponentDataModel(uuid, parent, tooltip), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(parent)
        // The tooltip is written inline after a presence int, 1 when present and 0 when null,
        // instead of through writeParcelable. The creator checks that int before calling
        // ViewTooltip.CREATOR.
        tooltip?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(tierModel, flags)
        parcel.writeParcelable(product, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTierProductModel> = OfferTierProductModelCreator()
    }

    /**
     * Replaces the data class's generated equality with ComponentDataModel's, so the result does
     * not come from comparing tierModel and product. hashCode follows the same choice to stay
     * consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    class OfferTierProductModelCreator : Parcelable.Creator<OfferTierProductModel> {
        override fun createFromParcel(`in`: Parcel): OfferTierProductModel {
            // uuid and tierModel are forced non-null with !!, so a parcel lacking them throws
            // NullPointerException. parent, tooltip and product may come back null.
            return OfferTierProductModel(
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readInt().let { if (it == 0) null else ViewTooltip.CREATOR.createFromParcel(`in`) },
                    `in`.readParcelable<OfferTier>(OfferTierProductModel::class.java.classLoader)!!,
                    `in`.readParcelable(OfferTierProductModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OfferTierProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
