/*
 * Response whose data maps string keys to Component objects, possibly null.
 */
package app.api.model2

import app.api.ApiResponse
import com.bribenor.data.model.component.Component

data class ApiMultiResponse(
        val data: Map<String, Component>? = null
) : ApiResponse()
