/*
 * Flattens ApiCategoriesResponse.Data, whose only field is a list of ApiCategoryLandingModel, into
 * a Parcel and back. Its static read and write are called by ApiCategoriesResponse$$Parcelable
 * with that caller's IdentityCollection. writeToParcel and CREATOR start a fresh map when Data is
 * parcelled on its own. The layout is the instance key, then a list size, then that many
 * parcelables.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.api.ApiCategoryLandingModel
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiCategoriesResponse$Data$$Parcelable`(
    private val data: ApiCategoriesResponse.Data?
) : Parcelable, ParcelWrapper<ApiCategoriesResponse.Data> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(data, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ApiCategoriesResponse.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ApiCategoriesResponse$Data$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiCategoriesResponse$Data$$Parcelable`? {
                return `ApiCategoriesResponse$Data$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiCategoriesResponse$Data$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiCategoriesResponse.Data? {
            // A key already present returns the earlier instance and reads no list data. This
            // matches write, which emits only the key for repeats.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved key points to a Data still being built, so the read stops with an
                // exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<ApiCategoriesResponse.Data>(identity)
            }
            val reservation = identityMap.reserve()
            val data = ApiCategoriesResponse.Data()
            // Registering the empty Data first lets nested reads that share the map resolve a
            // reference back to it.
            identityMap.put(reservation, data)
            // A negative size marks a null list.
            val size = parcel.readInt()
            val list: ArrayList<ApiCategoryLandingModel?>?
            if (size < 0) {
                list = null
            } else {
                // Each element is read with this class's class loader, which readParcelable uses
                // to load the element's class. Example: size 0 gives an empty list, and size 3
                // reads three elements.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<ApiCategoryLandingModel>(
                        `ApiCategoriesResponse$Data$$Parcelable`::class.java.classLoader))
                }
            }
            // The string must match the declared field name in ApiCategoriesResponse.Data for the
            // reflective set to succeed.
            InjectionUtil.setField(ApiCategoriesResponse.Data::class.java, data, "categories", list)
            // Later repeats of this key in the same parcel return this finished instance.
            identityMap.put(identity, data)
            return data
        }

        @JvmStatic
        fun write(data: ApiCategoriesResponse.Data?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(data)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(data))
                // Example: a null list writes the key then -1, while a list of two models writes
                // the key, 2, and then each model through writeParcelable with the caller's flags.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<ApiCategoryLandingModel>>(),
                        ApiCategoriesResponse.Data::class.java, data, "categories") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<ApiCategoryLandingModel>>(),
                        ApiCategoriesResponse.Data::class.java, data, "categories").size)
                    for (model in InjectionUtil.getField(InjectionUtil.GenericType<List<ApiCategoryLandingModel>>(),
                        ApiCategoriesResponse.Data::class.java, data, "categories")) {
                        parcel.writeParcelable(model, flags)
                    }
                }
            }
        }
    }
}
