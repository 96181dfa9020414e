/*
 * Parcelable video links: the short URL is required and the full URL is nullable.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomainMedia(
    val videoShortUrl: String,
    val videoUrl: String?,
) : Parcelable
