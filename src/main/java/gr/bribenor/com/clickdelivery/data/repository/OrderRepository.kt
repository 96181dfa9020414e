/*
 * Implements the order repository over NetworkOrderService and runs each request on the io
 * scheduler. Every call except delivery methods also observes on the ui scheduler. Delivery
 * methods are mapped into ApiError through DeliveryMethodMapper. Order submission adds logging: an
 * emitted response is logged as a success or a failure based on its isSuccess flag, and a stream
 * error is logged as an unexpected failure. All of these are logged under the event name
 * "order_submission".
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.model.models_from_main_project.Cart
import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse
import gr.bribenor.com.clickdelivery.data.model.response.CouponResponse
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.core.Single
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel
import network.NetworkOrderService
import app.domain.result.ApiError
import app.scheduler.SchedulerProvider

class OrderRepository(
    private val service: NetworkOrderService,
    private val schedulerProvider: SchedulerProvider,
    private val logger: EventLogger,
) : service.OrderRepository {

    /**
     * There is no observeOn here, so the mapped result reaches the caller on whatever thread the
     * service emits on, not on the ui scheduler.
     */
    override fun getDeliveryMethods(cart: Cart?): Single<ApiError> {
        return service.getDeliveryMethods(cart)
            .map(DeliveryMethodMapper)
            .subscribeOn(schedulerProvider.io())
    }

    override fun getReorder(orderId: Long, selectedLat: Double?, selectedLng: Double?): Single<ReorderResponse> {
        return service.getReorder(orderId, selectedLat, selectedLng)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * doOnSuccess and doOnError come before subscribeOn and observeOn, so logging runs on the
     * upstream thread before results move to the ui scheduler. The emitted response or error is
     * passed on unchanged.
     */
    override fun submitOrder(cart: Cart?): Single<CheckoutResponse> {
        return service.submitOrder(cart)
            .doOnSuccess { response ->
                logOrderSubmitEvent(response, cart)
            }
            .doOnError { throwable ->
                logOrderUnexpectedError(cart?.paymentMethod, throwable)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun validateCart(cart: Cart?): Single<OrderValidateResponse> {
        return service.validateCart(cart)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun validateCoupon(cart: Cart): Single<CouponResponse> {
        return service.validateCoupon(cart).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    private fun logOrderSubmitEvent(
        response: CheckoutResponse,
        cart: Cart?,
    ) {
        // A Single can emit a CheckoutResponse that is itself a failed checkout, so isSuccess
        // decides which of the two logs is written.
        if (response.isSuccess) {
            logOrderSubmitSuccess(cart?.paymentMethod, cart?.amount, response)
        } else {
            logOrderSubmitError(cart?.paymentMethod, response.errorCode, response.message)
        }
    }

    /**
     * The payment method goes into the event attributes. The error code goes into additional info
     * as http_response_code and the message as failure_details, each null replaced by "N/A".
     */
    private fun logOrderSubmitError(
        paymentMethod: String?,
        errorCode: String?,
        message: String?,
    ) {
        val eventAttributes = mapOf(
            "payment_method" to (paymentMethod ?: "N/A"),
        )

        val additionalInfo = mapOf(
            "http_response_code" to (errorCode ?: "N/A"),
            "failure_details" to (message ?: "N/A")
        )

        logger.logEvent(
            "order_submission",
            LogLevel.Error,
            EventStatus.Failure,
            eventAttributes,
            additionalInfo
        )
    }

    /**
     * Logged for stream errors rather than failed responses. Only the payment method is attached
     * as an attribute, and the throwable is passed through the named error argument.
     */
    private fun logOrderUnexpectedError(paymentMethod: String?, throwable: Throwable) {
        logger.logEvent(
            "order_submission",
            LogLevel.Error,
            EventStatus.Failure,
            mapOf(
                "payment_method" to (paymentMethod ?: "N/A"),
            ),
            error = throwable
        )
    }

    /**
     * A missing amount is logged as 0.0 and a missing payment method as "N/A". The order id is
     * taken from the response as it stands.
     */
    private fun logOrderSubmitSuccess(paymentMethod: String?, totalAmount: Double?, response: CheckoutResponse) {
        val eventAttributes = mapOf(
            "payment_method" to  (paymentMethod ?: "N/A"),
        )

        val additionalInfo = mapOf(
            "order_id" to response.orderId,
            "total_amount" to (totalAmount ?: 0.0),
        )

        logger.logEvent(
            "order_submission",
            LogLevel.Info,
            EventStatus.Success,
            eventAttributes,
            additionalInfo
        )
    }
}
