/*
 * Holds a badge's title, tag, colors and optional icon, mapped to JSON keys through Gson
 * annotations and made Serializable so it can be written whole into a Parcel; the colors default
 * to ARGB hex strings.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Badge(
    @Expose @SerializedName("title") var title: String? = "",
    @Expose @SerializedName("tag") var tag: String? = "",
    @Expose @SerializedName("background_color") var backgroundColor: String? = "#FFF7F7F7",
    @Expose @SerializedName("font_color") var fontColor: String? = "#FF000000",
    @Expose @SerializedName("icon") var icon: String? = null
): Serializable
