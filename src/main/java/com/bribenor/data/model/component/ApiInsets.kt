/*
 * Maps each side's optional inset string to a domain Spacing entry.
 */
package com.bribenor.data.model.component

import app.component.DomainInsets

internal data class ApiInsets(
    val top: String? = null,
    val bottom: String? = null,
    val left: String? = null,
    val right: String? = null
){
    /**
     * Each side independently scans all Spacing entries for the first whose value equals its
     * string, otherwise null.
     */
    fun toDomainInsets() = DomainInsets(
        top = DomainInsets.Spacing.values().firstOrNull { it.value == top },
        bottom = DomainInsets.Spacing.values().firstOrNull { it.value == bottom },
        left = DomainInsets.Spacing.values().firstOrNull { it.value == left },
        right = DomainInsets.Spacing.values().firstOrNull { it.value == right }
    )
}
