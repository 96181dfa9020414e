/*
 * Models a product variation as one of three forms under a sealed class, so a when over it can
 * cover every case: a color value, an image held as a base64 string, or plain text. Each form
 * parcels only its single string and has its own CREATOR. The written data carries no marker of
 * which form it is, so the reader must use the CREATOR of the same subclass that wrote it.
 */
package com.bribenor.domain.model.shop.product

import android.os.Parcel
import android.os.Parcelable

sealed class ProductVariation : Parcelable {
    data class Color(val value: String) : ProductVariation() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Color> = ColorParcelCreator()
        }

        class ColorParcelCreator : Parcelable.Creator<Color> {
            override fun newArray(size: Int): Array<Color?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Color {
                // readString()!! throws if the slot holds null; writeToParcel always writes the
                // non-null value.
                return Color(
                    parcel.readString()!!
                )
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, nFlags: Int) {
            // The single string is the whole payload, read back by ColorParcelCreator.
            dest.writeString(value)
        }
    }
    data class Image(val base64: String) : ProductVariation() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Image> = ImageParcelCreator()
        }

        class ImageParcelCreator : Parcelable.Creator<Image> {
            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                    parcel.readString()!!
                )
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, nFlags: Int) {
            // The base64 text is written as is, so a large image makes the parcel equally large.
            dest.writeString(base64)
        }
    }

    data class Text(val text: String) : ProductVariation() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Text> = TextParcelCreator()
        }

        class TextParcelCreator : Parcelable.Creator<Text> {
            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Text {
                return Text(
                    parcel.readString()!!
                )
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, nFlags: Int) {
            // Same one-string layout as the other forms, read back by TextParcelCreator.
            dest.writeString(text)
        }
    }
}
