/*
 * Parcelable message texts whose fields are mutable vars; delivery information is a DomainText and
 * the other three are non-null strings.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import com.bribenor.domain.model.common.DomainText
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomainMessagesInfo(
    var deliveryInformation: DomainText,
    var closedReason: String,
    var information: String,
    var description: String
) : Parcelable
