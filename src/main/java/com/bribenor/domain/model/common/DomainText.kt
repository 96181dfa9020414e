/*
 * Sealed Parcelable base extended by literal-string and resource-id text variants.
 */
package com.bribenor.domain.model.common

import android.os.Parcelable

sealed class DomainText : Parcelable
