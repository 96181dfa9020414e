/*
 * Models the media a screen can show as an image, a Lottie animation, a video or a plain color,
 * each as a Parcelable data class. Every variant writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order, so the two methods must change together. The media
 * variants end with an optional ContentMode, written as a 0/1 flag followed by the mode's name
 * when the mode is present. The payload holds no variant marker, so a reader must use the creator
 * of the subclass that wrote it.
 */
package com.bribenor.domain.model.asset

import android.os.Parcel
import android.os.Parcelable

sealed class DomainAsset : Parcelable {
    data class Image(
        val url: String,
        val blurHash: String?,
        val contentMode: ContentMode?,
    ) : DomainAsset() {
        override fun describeContents(): Int = 0

        /**
         * Example: Image("u", null, FIT) writes "u", null, 1, "FIT"; with a null mode it ends
         * after the 0 and writes no name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(blurHash)
            // A leading 0/1 marks whether a content mode follows
            val mode = contentMode
            if (mode == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            mode.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    // Reads url, blurHash and the flag in write order; the !! throws if url came
                    // back null, and a nonzero flag hands the rest of the parcel to ContentMode's
                    // creator.
                    return Image(
                        url = parcel.readString()!!,
                        blurHash = parcel.readString(),
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Lottie(
        val url: String,
        val loop: Boolean,
        val contentMode: ContentMode?,
    ) : DomainAsset() {
        override fun describeContents(): Int = 0

        /**
         * Example: Lottie("a.json", true, FIT) writes "a.json", 1, 1, "FIT".
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
            dest.writeInt(if (loop) 1 else 0)
            val mode = contentMode
            if (mode == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            mode.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Lottie> = object : Parcelable.Creator<Lottie> {
                override fun createFromParcel(parcel: Parcel): Lottie {
                    return Lottie(
                        url = parcel.readString()!!,
                        loop = parcel.readInt() != 0,
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Lottie?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Video(
        val url: String,
        val placeholder: String?,
        val loop: Boolean,
        val contentMode: ContentMode?,
    ) : DomainAsset() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // placeholder may be null; writeString records the null and readString returns it,
            // unlike url, whose !! on read throws.
            dest.writeString(placeholder)
            dest.writeInt(if (loop) 1 else 0)
            val mode = contentMode
            if (mode == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            mode.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
                // Reads url, placeholder, loop and the mode flag in exactly the order
                // writeToParcel wrote them; swapping two reads would shift every later field.
                override fun createFromParcel(parcel: Parcel): Video {
                    return Video(
                        url = parcel.readString()!!,
                        placeholder = parcel.readString(),
                        loop = parcel.readInt() != 0,
                        contentMode = if (parcel.readInt() == 0) null else ContentMode.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Color(
        val colorCode: String,
    ) : DomainAsset() {
        override fun describeContents(): Int = 0

        /**
         * Only the color string is parceled, with no check of its format.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(colorCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
                override fun createFromParcel(parcel: Parcel): Color {
                    return Color(
                        colorCode = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Color?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
