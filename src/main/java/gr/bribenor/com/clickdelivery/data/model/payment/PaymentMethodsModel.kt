/*
 * Describes one payment choice: a nullable Int title and icon, the Cart.PaymentMethod it selects
 * (CASH unless set) and an enabled flag, each exposed to Gson under its property name.
 */
package gr.bribenor.com.clickdelivery.data.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.model.Cart

data class PaymentMethodsModel(
        @Expose @SerializedName("title") var title: Int? = null,
        @Expose @SerializedName("icon") var icon: Int? = null,
        @Expose @SerializedName("paymentMethod") var paymentMethod: Cart.PaymentMethod = Cart.PaymentMethod.CASH,
        @Expose @SerializedName("isEnablePaymentMethod") var isEnablePaymentMethod: Boolean = false
)
