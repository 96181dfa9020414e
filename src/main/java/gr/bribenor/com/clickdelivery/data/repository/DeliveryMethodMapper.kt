/*
 * Converts a delivery-method DataHolder into an ApiError result;
 * OrderRepository.getDeliveryMethods applies it through map.
 */
package gr.bribenor.com.clickdelivery.data.repository

import dp.DeliveryEstimationMapper
import app.delivery.api.DataHolder
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

internal object DeliveryMethodMapper : Function<DataHolder, ApiError> {
    override fun apply(it: DataHolder): ApiError {
        // The domain state is built before the branch, so both variants carry it. Only the failure
        // variant also adds the holder's errorCode and message.
        val state = DeliveryEstimationMapper.toDomainModel(it)
        return if (it.isSuccess) {
            ApiError.ApiPayloadError(
                state
            )
        } else
            ApiError.ApiCodedError(
                it.errorCode,
                it.message,
                state
            )
    }
}
