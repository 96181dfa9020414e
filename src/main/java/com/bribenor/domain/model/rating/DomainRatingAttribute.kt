/*
 * Base for the answers that make up an order rating. It gives every subclass value equality and
 * hashing on parentId, parentTitle and parentSubtitle. Subclasses supply their own Parcelable
 * code.
 */
package com.bribenor.domain.model.rating

import android.os.Parcelable

abstract class DomainRatingAttribute(
    open val parentId: String,
    open val parentTitle: String?,
    open val parentSubtitle: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a like and a Likert scale with identical parent fields
        // unequal.
        if (javaClass != other?.javaClass) return false

        other as DomainRatingAttribute
        // Subclass fields such as a score or a like type take no part in equality.
        if (parentId != other.parentId) return false
        if (parentTitle != other.parentTitle) return false
        if (parentSubtitle != other.parentSubtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentId.hashCode()
        // A null title or subtitle contributes 0, matching equals, where two nulls compare equal.
        result = 31 * result + (parentTitle?.hashCode() ?: 0)
        result = 31 * result + (parentSubtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DomainOrderRatingAttribute > $parentId, $parentTitle, $parentSubtitle"
    }

    companion object {

        const val TYPE_DELIVERY_TIME = "od_delivery_time"
    }
}
