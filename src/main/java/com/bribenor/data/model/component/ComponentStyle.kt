package com.bribenor.data.model.component

import app.component.DomainStyle
import com.google.gson.annotations.SerializedName

/**
 * The common `style` attributes that all components can (optionally) support.
 */
data class ComponentStyle(
    /**
     * Hex string representing the background color of the container.
     */
    @SerializedName("background_color")
    val backgroundColorHex: String? = null,
) {
    /**
     * The hex string is passed through unchanged. It is not parsed or checked here.
     */
    fun toDomainStyle(): DomainStyle {
        return DomainStyle(
            backgroundColorHex = backgroundColorHex,
        )
    }

    override fun toString(): String =
        "ApiStyle(backgroundColorHex=$backgroundColorHex)"
}
