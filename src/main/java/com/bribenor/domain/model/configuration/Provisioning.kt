/*
 * Holds a provisioning configuration: feature flags, payment availability, density-keyed images, a
 * list of Csr entries, themes and settings, with constructor defaults for values that are not
 * supplied. The nested Parcelable types write their fields by hand, and each Creator has to read
 * them back in exactly the order they were written. Containers write a count or a presence flag,
 * followed by the nested items, and nested items are decoded by calling the nested type's CREATOR.
 * Csr entries also carry mutable selection state outside their constructor, and resetSelectedCsr
 * clears it.
 */
package com.bribenor.domain.model.configuration

import android.os.Parcel
import android.os.Parcelable
import app.availability.AvailabilityStatus
import com.google.gson.JsonElement
import com.bribenor.domain.model.payments.DomainPaymentMethod
import org.json.JSONException
import org.json.JSONObject

/**
 * The payment availability fields default to ENABLED, isFacebookEnabled and isGoogleEnabled
 * default to true, and the other Boolean flags default to false.
 */
data class Provisioning(

        val messages: Messages? = null,
        val id: String? = null,
        val images: Map<String, String>? = null,
        val isJokerEnabled: Boolean = false,
        val isFacebookEnabled: Boolean = true,
        val isGoogleEnabled: Boolean = true,
        val isPaypalEnabled: AvailabilityStatus = AvailabilityStatus.ENABLED,
        val isGooglePayEnabled: AvailabilityStatus = AvailabilityStatus.ENABLED,
        val isCreditCardEnabled: AvailabilityStatus = AvailabilityStatus.ENABLED,
        val isRevolutEnabled: AvailabilityStatus = AvailabilityStatus.ENABLED,
        val isChatEnabled: Boolean = false,
        val mReminders: List<Reminder>? = null,
        val csr: List<Csr>? = null,
        val features: Features? = null,
        val reviewDaysThreshold: Int = 30,
        val isCancelOrderEnabled: Boolean = false,
        val cancelOrderTimeout: Long = 0,
        val orderAttributes: List<OrderAttribute>? = null,
        val ga: JsonElement? = null,
        val theme: DomainProvisioningThemesContainer? = null,
        val settings: Settings? = null,
        val orderCommentsMaxLength: Int = DEFAULT_COMMENTS_MAX_LENGTH,
        val allowedHosts: List<String> = emptyList()) {

    /**
     * Re-parses ga into a new org.json object on every access, so edits to the returned object are
     * not kept. A null ga gives an empty object, and text that is not a JSON object, such as an
     * array, makes the constructor throw JSONException.
     */
    val gaJsonObject: JSONObject
        @Throws(JSONException::class)
        get() = JSONObject(ga?.toString() ?: "{}")

    /**
     * Picks a key from the density with strict comparisons: 3.5 gives "large", 3.0 or 2.0 gives
     * "medium", and 1.5 gives "small". The result is null when the map is null or empty, or when
     * it lacks the chosen key.
     */
    fun getImageForDensity(density: Float): String? {
        return if (images.isNullOrEmpty()) {
            null
        } else images[when {
            density > 3.0 -> "large"
            density > 1.5 -> "medium"
            else -> "small"
        }]
    }

    /**
     * Returns true only when the list is non-null and has at least one entry.
     */
    fun hasCsr(): Boolean {
        return !csr.isNullOrEmpty()
    }

    /**
     * Zeroes the stored amount of each entry but leaves isChecked unchanged. A null list returns
     * early.
     */
    fun resetSelectedCsr() {
        if (csr == null) return
        for (csr in csr) {
            csr?.mSelectedAmount = 0.0
        }
    }


    data class Messages(
            val passwordStrengthMessage: String,
            val cancellationTermsTitle: String,
            val cancellationTerms: String
    )

    data class DomainProvisioningTheme(
            val name: String,
            val description: String = "",
            val hash: String,
            val selected: Boolean = false)
        : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fields in the order name, description, hash, selected, which
         * DomainProvisioningThemeCreator reads back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(hash)
            // Stores selected as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (selected) 1 else 0)
        }

         class DomainProvisioningThemeCreator: Parcelable.Creator<DomainProvisioningTheme> {
                override fun createFromParcel(source: Parcel): DomainProvisioningTheme {
                    return DomainProvisioningTheme(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<DomainProvisioningTheme?> {
                    return arrayOfNulls(size)
                }

            }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DomainProvisioningTheme> = DomainProvisioningThemeCreator()

        }
    }

    data class DomainProvisioningThemesContainer(val themes: List<DomainProvisioningTheme> = emptyList()) : Parcelable {
        /**
         * Falls back to the first theme when none is flagged. For example, [a(false), b(true)]
         * gives b, [a(false), b(false)] gives a, and an empty list gives null.
         */
        private val selectedTheme: DomainProvisioningTheme?
            get() {
                return themes.firstOrNull { it.selected }
                        ?: themes.getOrNull(0)
            }

        val selectedThemeHash: String?
            get() = selectedTheme?.hash

        /**
         * Uses DEFAULT_THEME_NAME when the list is empty, because selectedTheme is then null.
         */
        val selectedThemeNameOrDefault: String
            get() = selectedTheme?.name ?: DEFAULT_THEME_NAME

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the count first and then each theme inline, so the stream depends on the field
         * layout of DomainProvisioningTheme.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(themes.size)
            themes.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object {

            const val DEFAULT_THEME_NAME = "default"

            @JvmField
            val CREATOR: Parcelable.Creator<DomainProvisioningThemesContainer> = ThemesContainerCreator()
        }

        class ThemesContainerCreator : Parcelable.Creator<DomainProvisioningThemesContainer> {
            override fun createFromParcel(parcel: Parcel): DomainProvisioningThemesContainer {
                // The count read here controls how many times the theme CREATOR is called, so it
                // must come before any theme data.
                val size = parcel.readInt()
                val themes = ArrayList<DomainProvisioningTheme>(size)
                for (counter: Int in 0 until size) {
                    themes.add(DomainProvisioningTheme.CREATOR.createFromParcel(parcel))
                }
                return DomainProvisioningThemesContainer(themes)
            }

            override fun newArray(size: Int): Array<DomainProvisioningThemesContainer?> = arrayOfNulls(size)
        }

    }

    data class Csr(
            val id: String?,
            val title: String?,
            val subtitle: String?,
            val infoTitle: String?,
            val cartTitle: String?,
            val infoSubtitle: String?,
            val logo: String?,
            val amounts: List<Double>?,
            val paymentMethod: List<DomainPaymentMethod>?) : Parcelable {

        /**
         * isChecked and mSelectedAmount live in the class body and not in the constructor, so they
         * are left out of equals, hashCode and copy, and writeToParcel does not write them. A Csr
         * rebuilt from a parcel starts unchecked with an amount of 0.0.
         */
        var isChecked = false
        /**
         * Reads 0.0 when the backing value is null, but the setter stores null unchanged.
         */
        var selectedAmount: Double?
            set(selectedAmount) {
                mSelectedAmount = selectedAmount
            }
            get() = mSelectedAmount ?: 0.0
        var mSelectedAmount: Double? = 0.0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(infoTitle)
            parcel.writeString(cartTitle)
            parcel.writeString(infoSubtitle)
            parcel.writeString(logo)
            // Encodes amounts as a 1 flag, then the size, then each double, or as a single 0 when
            // amounts is null. For example, [5.0, 10.0] is written as 1, 2, 5.0, 10.0.
            amounts?.run {
                parcel.writeInt(1)
                parcel.writeInt(amounts.size)
                amounts.forEach { parcel.writeDouble(it) }
            } ?: run {
                parcel.writeInt(0)
            }

            // Uses the same flag, size and items scheme, with each DomainPaymentMethod writing
            // itself and being read back through DomainPaymentMethod.CREATOR.
            paymentMethod?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { method -> method.writeToParcel(parcel, flags) }

            } ?: run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class CsrCreator : Parcelable.Creator<Csr> {
            /**
             * Reads the seven strings and the two optional lists in the order writeToParcel wrote
             * them, so a change to either method must be mirrored in the other.
             */
            override fun createFromParcel(source: Parcel): Csr {
                val id = source.readString()
                val title = source.readString()
                val subtitle = source.readString()
                val infoTitle = source.readString()
                val cartTitle = source.readString()
                val infoSubtitle = source.readString()
                val logo = source.readString()
                // A zero flag rebuilds null and a nonzero flag rebuilds a list, so null and empty
                // lists stay distinct after a round trip.
                val amounts = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val array = ArrayList<Double>(size)
                    for (counter: Int in 0 until size) {
                        array.add(source.readDouble())
                    }
                    array
                } else {
                    null
                }
                // Only a nonzero flag is followed by a count and items. A zero flag consumes just
                // the int.
                val paymentMethod = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val array = ArrayList<DomainPaymentMethod>(size)
                    for (counter: Int in 0 until size) {
                        array.add(DomainPaymentMethod.CREATOR.createFromParcel(source))
                    }
                    array
                } else {
                    null
                }
                return Csr(id, title, subtitle, infoTitle, cartTitle, infoSubtitle, logo, amounts, paymentMethod)
            }

            override fun newArray(size: Int): Array<Csr?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Csr> = CsrCreator()
        }
    }

    data class Features(
            val gamification: Boolean,
            val checkout: Checkout?,
            val thankyou: Checkout?) {

        /**
         * showCcPhone and showChat are per-screen switches, and Features holds one set for
         * checkout and one for thankyou, either of which may be null.
         */
        data class Checkout(
                val showCcPhone: Boolean,
                val showChat: Boolean)
    }

    data class Settings(
            val image: Image? = null
    ) : Parcelable {

        data class Image(
                val optimization: Boolean
        ) : Parcelable {
            /**
             * Encodes optimization as 1 or 0, and ImageCreator reads any nonzero value as true.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (this.optimization) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Image> = ImageCreator()
            }

            class ImageCreator : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    return Image(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes 0 alone for a null image, otherwise 1 followed by the Image's own encoding. The
         * property is copied to a local so the null check smart-casts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val image = this.image
            if (image == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Settings> = SettingsCreator()
        }

        class SettingsCreator : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                // A zero flag yields Settings with no image, and otherwise the Image payload is
                // read next.
                return Settings(if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Default value for orderCommentsMaxLength when the constructor is not given one.
         */
        const val DEFAULT_COMMENTS_MAX_LENGTH = 2048

    }
}
