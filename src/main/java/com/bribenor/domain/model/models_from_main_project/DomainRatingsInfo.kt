/*
 * Parcelable rating summary in which every field has a default, so DomainRatingsInfo() gives a
 * STANDARD view, a 0.0 average and a 0 total.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import gr.bribenor.com.clickdelivery.data.domain.RatingType

@Parcelize
data class DomainRatingsInfo(
    val view: RatingType = RatingType.STANDARD,
    val average: Double = 0.0,
    val total: Int = 0
) : Parcelable
