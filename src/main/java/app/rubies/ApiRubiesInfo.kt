/*
 * Wraps the optional ef_rubies object; rubiesInfo is null when that key is absent.
 */
package app.rubies

import com.google.gson.annotations.SerializedName

data class ApiRubiesInfo(
	@SerializedName("ef_rubies") val rubiesInfo: ApiShopsWithRubies? = null
) {
	override fun toString(): String {
		return "ApiRubiesInfo(rubiesInfo=$rubiesInfo)"
	}
}
