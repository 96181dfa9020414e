/*
 * Decodes the order passed in the navigation route from JSON and turns it into the bottom
 * container state: a list of order detail lines and the shop logo URL. The work happens once,
 * during construction: `init` reads the route, `handleArguments` parses it, and `buildOrderInfo`
 * formats the fields. The result is written into `_uiState`. If parsing fails,
 * `bottomContainerInfo` stays null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import date.format.DateFormatter
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper.toViewModel
import ordersummary.toString

class InitialReviewViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(
    savedStateHandle
) {
    // region UI STATE
    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    data class UiState(
        val bottomContainerInfo: BottomContainerInfo? = null
    )

    data class BottomContainerInfo(
        val orderInfo: List<ViewText>,
        val shopLogoUrl: String?
    )
    // endregion

    // region HELPER METHODS
    private fun buildOrderInfo(orderInfo: OrderInfo): List<ViewText> {
        // The date line exists only when `submissionDate` is non-null. A null date produces no
        // entry at all, not a blank line.
        val orderDate = orderInfo.submissionDate?.let { DateFormatter.dateFormat("dd/MM/yyyy").format(it) }
        val paymentMethod = orderInfo.paymentType.getOrderInfoViewPaymentMethodStringResource()
        val totalPrice = AppUtils.formatPrice(orderInfo.price)
        val productsList = orderInfo.products.toString(orderInfo.products.size)
        // The insertion order is the display order: shop name, date (if any), payment method,
        // total price, products. A missing date shortens the list from five entries to four.
        return buildList {
            add(orderInfo.shopName.toViewModel())
            orderDate?.apply { add(toViewModel()) }
            add(paymentMethod.toViewModel())
            add(totalPrice!!.toViewModel())
            add(productsList.toViewModel())
        }
    }
    // endregion

    // region ARGUMENTS HANDLING
    init {
        // Runs synchronously in the constructor, so the parsed state is already in place before
        // anything collects `uiState`.
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.Initial>())
    }

    private fun handleArguments(navArgs: NavArg.Reviews.Initial) {
        // Malformed JSON leaves the state untouched
        val orderInfo: OrderInfo = navArgs.orderInfoJson.let { jsonStr ->
            try {
                // A null result from Gson is handled the same way as a thrown exception: the elvis
                // return below stops processing in both cases.
                Gson().fromJson<OrderInfo>(
                    jsonStr, TypeToken.get(
                        OrderInfo::class.java
                    ).type
                )
            } catch (e: Exception) {
                null
            }
        } ?: return

        // `copy` keeps any other `UiState` fields. `bottomContainerInfo` is replaced as a whole.
        _uiState.value = _uiState.value.copy(
            bottomContainerInfo = BottomContainerInfo(
                orderInfo = buildOrderInfo(orderInfo),
                shopLogoUrl = orderInfo.shopLogo
            )
        )
    }
    // endregion
}
