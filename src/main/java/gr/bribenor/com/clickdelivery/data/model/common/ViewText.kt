/*
 * Sealed parent of the Parcelable text forms, so a when over it can be exhaustive.
 */
package gr.bribenor.com.clickdelivery.data.model.common

import android.os.Parcelable

sealed class ViewText : Parcelable
