/*
 * Builds the product recommendations bottom request. generateRequest wraps a cart and id into Data
 * and pairs it with a screen's view string.
 */
package api.request

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiProductBottomRequest(
    private val view: String = ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM.value,
    val data: Data? = null
  ) {
  data class Data(
    val cart: Cart? = null,
    @SerializedName("id")
    val id: String? = null
  )

  enum class ProductBottomScreen(val value: String) {
    PRODUCT_RECOMMENDATIONS_BOTTOM("product_recommendations.bottom")
  }

  companion object {
    fun generateRequest(
      cart: Cart? = null,
      id: String? = null,
      view: ProductBottomScreen = ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM
    ): ApiProductBottomRequest {
      // Data is always created here, even when cart and id are both null, so this factory never
      // returns a null data.
      val data = Data(cart, id)
      return ApiProductBottomRequest(view.value, data)
    }
  }

}
