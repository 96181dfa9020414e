/*
 * Response model whose mutable data field holds one optional Component.
 */
package app.api.model2

import app.api.ApiResponse
import com.bribenor.data.model.component.Component

class ComponentDataResponse(
    var data: Component? = null
) : ApiResponse()
