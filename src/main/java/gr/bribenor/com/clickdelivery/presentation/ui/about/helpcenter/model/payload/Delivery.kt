/*
 * Holds one order's delivery details as Parcelable strings. The notes and name default to empty,
 * while orderId, address, amount and phone must be supplied.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Delivery(
    val orderId: String,
    val customerNote: String = "",
    val entityNote: String = "",
    val address: String,
    val totalAmountInCurrency: String,
    val phoneNumber: String,
    val name: String = ""
) : Parcelable
