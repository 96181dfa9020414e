/*
 * Serializable tracking states, each carrying a string value. Error reuses its errorCode as that
 * value; delivered and cancelled are NamedStatus, while in-progress is not.
 */
package order.tracking2

import java.io.Serializable

sealed class OrderTrackingStatus(val value: String) : Serializable {

    data class Error(val errorCode: String = "") : OrderTrackingStatus(errorCode)

    abstract class NamedStatus(value: String) : OrderTrackingStatus(value)

    object InProgressStatus : OrderTrackingStatus("in_progress")

    object DeliveredStatus : NamedStatus("delivered")

    object CancelledStatus : NamedStatus("cancelled")
}
