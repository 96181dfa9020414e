/*
 * Response envelope whose data key holds the rubies info; getData exposes the private field and
 * may return null.
 */
package app.rubies

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

data class ApiRubiesInfoResponse(
	@SerializedName("data") private val data: ApiRubiesInfo? = null
) : ApiResponse() {
	fun getData() = data

	override fun toString(): String {
		return "ApiRubiesInfoResponse(data=$data)"
	}
}
