/*
 * Response wrapping nullable order tracking data in its data field.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiOrderTracking as OrderTrackingDto

class ShopInfoResponse(val data: OrderTrackingDto? = null) : ApiResponse()
