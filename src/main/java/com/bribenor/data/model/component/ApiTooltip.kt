/*
 * Maps a Gson-deserialized tooltip to the domain tooltip, and only the id is required.
 */
package com.bribenor.data.model.component

import app.component.DomainTooltip
import com.google.gson.annotations.SerializedName

data class ApiTooltip(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("icon") val icon: String? = null
) {
    /**
     * A null id yields no tooltip, while the other fields pass through even when null.
     */
    fun toDomainTooltip(): DomainTooltip? = id?.let {
        DomainTooltip(
            it,
            title,
            subtitle,
            icon
        )
    }
}
