/*
 * Wraps a nullable RegionAction so it can pass through an Android Parcel with Parceler's identity
 * scheme. Writing goes through write, which records each instance in an IdentityCollection and
 * emits either a new integer identity followed by the constant's name, or only the identity of an
 * instance already written. Reading mirrors that order: read takes the integer first, returns any
 * value already registered under it, and otherwise reads the name and rebuilds the constant.
 * CREATOR and writeToParcel each start a fresh IdentityCollection, so reuse happens only within
 * one parcel operation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RegionAction$$Parcelable`(private val regionAction: RegionAction?) : Parcelable, ParcelWrapper<RegionAction> {
    override fun getParcel() = regionAction

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(regionAction, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RegionAction$$Parcelable`> = object : Parcelable.Creator<`RegionAction$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `RegionAction$$Parcelable` {
                return `RegionAction$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`RegionAction$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): RegionAction? {
            val identity = parcel.readInt()
            // An identity seen before is either still being built (a loop) or can be reused
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<RegionAction>(identity)
            }
            val name = parcel.readString()
            // A null name was written for a null action and gives back null. Any other name must
            // match a constant exactly, or valueOf throws.
            val action = if (name == null) null else RegionAction.valueOf(name)
            identityMap.put(identity, action)
            return action
        }

        @JvmStatic
        fun write(action: RegionAction?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val key = identityMap.getKey(action)
            // An instance written before is stored as its key only
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityMap.put(action))
                parcel.writeString(action?.name)
            }
        }
    }
}
