/*
 * Carries a time estimate of a given type, given as optional text, minute bounds, a minute count
 * or time strings.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import app.domain.catalog.ApiOrderReplacement
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the estimate can be put in a Bundle or Intent. Every
 * field except type may be null.
 */
@Parcelize
data class TimeEstimation(
    val type: ApiOrderReplacement,
    val text: String? = null,
    val upperBoundMinutes: Int? = null,
    val lowerBoundMinutes: Int? = null,
    val fromΗhmmΤime: String? = null,
    val toΗhmmΤime: String? = null,
    val minutes: Int? = null,
    val hhmmΤime: String? = null
): Parcelable
