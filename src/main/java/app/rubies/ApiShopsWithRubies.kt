/*
 * Sits under ApiRubiesInfo's ef_rubies key and holds the list under shops, each entry an
 * ApiRubiesShop.
 */
package app.rubies

import com.google.gson.annotations.SerializedName

data class ApiShopsWithRubies(
	@SerializedName("shops") val shopsWithRubies: List<ApiRubiesShop>
) {
	override fun toString(): String {
		return "ApiShopsWithRubies(shopsWithRubies=$shopsWithRubies)"
	}
}
