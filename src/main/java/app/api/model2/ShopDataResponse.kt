/*
 * Response wrapping nullable order state info in its data field.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiOrderStateInfo as OrderStateInfoDto

class ShopDataResponse(val data: OrderStateInfoDto? = null) : ApiResponse()
