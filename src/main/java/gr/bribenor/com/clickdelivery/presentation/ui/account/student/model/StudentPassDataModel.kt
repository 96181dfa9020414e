/*
 * Holds the data behind a student pass screen: adapter items, a verification mode, and
 * universities with their form identifiers. The two nested models implement Parcelable by hand.
 * Each writes its fields in a fixed order, and its CREATOR reads them back in that same order. A
 * university writes an identifier count first and then each identifier inline, so the reader knows
 * how many to rebuild.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.model

import android.os.Parcel
import android.os.Parcelable
import app.studentpass.list.PassListAdapter

/**
 * Only entries has no default. Every other field falls back to null, false, FLEXIBLE or an empty
 * list.
 */
data class StudentPassDataModel(
    val cover: String? = null,
    val verified: Boolean = false,
    val entries: List<PassListAdapter.Item>,
    val mode: VerificationMode = VerificationMode.FLEXIBLE,
    val universities: List<UniversityDataModel> = emptyList(),
    val universityFormUrl: String? = null,
) {
    // Title of the first entry, when that entry is a header
    val title: String?
        get() = (entries.getOrNull(0) as? PassListAdapter.Item.HeaderItem)?.title

    /**
     * True when at least one entry is a SectionItem, and false for an empty list.
     */
    fun hasSections(): Boolean = entries.any { it is PassListAdapter.Item.SectionItem }

    /**
     * Each constant carries a lowercase string value alongside its name.
     */
    enum class VerificationMode(val value: String) {
        DIRECT("direct"),
        FLEXIBLE("flexible")
    }

    data class UniversityDataModel(
        val id: String? = null,
        val universityName: String? = null,
        val universityLogo: String? = null,
        val formIcon: String? = null,
        val formTitle: String? = null,
        val formSubtitle: String? = null,
        val supportCamera: Boolean = false,
        val identifiers: List<IdentifierDataModel> = emptyList()
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * This write order is the wire format. createFromParcel reads in the same sequence, so
         * reordering or adding a field here requires the same change there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(universityName)
            dest.writeString(universityLogo)
            dest.writeString(formIcon)
            dest.writeString(formTitle)
            dest.writeString(formSubtitle)
            // The flag is written as 1 or 0 and read back as "not zero".
            dest.writeInt(if (supportCamera) 1 else 0)
            // The count must come before the identifiers. With two identifiers, this writes 2 and
            // then eight strings.
            dest.writeInt(identifiers.size)
            identifiers.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android looks up by that name when
             * unparcelling.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<UniversityDataModel> {
                override fun createFromParcel(parcel: Parcel): UniversityDataModel {
                    val id = parcel.readString()
                    val universityName = parcel.readString()
                    val universityLogo = parcel.readString()
                    val formIcon = parcel.readString()
                    val formTitle = parcel.readString()
                    val formSubtitle = parcel.readString()
                    val supportCamera = parcel.readInt() != 0
                    // repeat reads exactly this many identifiers. A count of 0 leaves the list
                    // empty, and 2 consumes eight strings.
                    val identifierCount = parcel.readInt()
                    val identifiers = ArrayList<IdentifierDataModel>(identifierCount)
                    repeat(identifierCount) {
                        identifiers += IdentifierDataModel.CREATOR.createFromParcel(parcel)
                    }
                    return UniversityDataModel(
                        id = id,
                        universityName = universityName,
                        universityLogo = universityLogo,
                        formIcon = formIcon,
                        formTitle = formTitle,
                        formSubtitle = formSubtitle,
                        supportCamera = supportCamera,
                        identifiers = identifiers
                    )
                }

                override fun newArray(size: Int): Array<UniversityDataModel?> = arrayOfNulls(size)
            }
        }
    }

    data class IdentifierDataModel(
        val id: String? = null,
        val title: String? = null,
        val placeholder: String? = null,
        val type: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(placeholder)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IdentifierDataModel> {
                // Kotlin evaluates named arguments in the order they are written, so the reads
                // follow the write order of id, title, placeholder, type.
                override fun createFromParcel(parcel: Parcel): IdentifierDataModel = IdentifierDataModel(
                    id = parcel.readString(),
                    title = parcel.readString(),
                    placeholder = parcel.readString(),
                    type = parcel.readString()
                )

                override fun newArray(size: Int): Array<IdentifierDataModel?> = arrayOfNulls(size)
            }
        }
    }
}
