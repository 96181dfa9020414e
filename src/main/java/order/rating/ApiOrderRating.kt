/*
 * Order rating read from JSON, with each field null when its key is absent; only the three
 * annotated fields map from snake_case keys.
 */
package order.rating

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiOrderRating(

    @field:SerializedName("rating_overall")
    val overall: Float? = null,
    @field:SerializedName("can_be_rated")
    val canBeRated: Boolean? = null,
    @field:SerializedName("is_own_delivery")
    val ownDelivery: Boolean? = null,
    val comment: String? = null,
    val date: Date? = null,
    val sections: List<ApiOrderRatingSection>? = null
)
