/*
 * Holds a header action read from JSON, where "image_url" fills imageUrl, and converts it to a
 * DomainHeaderAction.
 */
package com.bribenor.data.model.component

import app.component.DomainHeaderAction
import com.google.gson.annotations.SerializedName

data class ApiHeaderAction(
    val title: String? = null,
    @field:SerializedName("image_url") val imageUrl: String? = null
) {
    fun toDomainHeaderAction(): DomainHeaderAction? {
        // The result is null only when both fields are absent, so one field alone still builds an
        // action.
        if (title == null && imageUrl == null) {
            return null
        }

        return DomainHeaderAction(title, imageUrl)
    }
}
