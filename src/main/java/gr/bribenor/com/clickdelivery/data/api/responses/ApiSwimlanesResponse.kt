package gr.bribenor.com.clickdelivery.data.api.responses

import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.SwimlaneDomainModel
import gr.bribenor.com.clickdelivery.data.domain.SwimlanesDomainModel
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse

class ApiSwimlanesResponse(var data: List<ApiSwimlane>? = null) : BasicResponse() {

    class ApiSwimlane {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("shops")
        var shops: List<Restaurant>? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("cover")
        var coverUrl: String? = null

        @SerializedName("meta")
        var meta: Meta? = null
    }

    class Meta {

        @SerializedName("tracking_swimlanes_request_id")
        var requestId: String? = null

        @SerializedName("tracking_swimlanes_strategy")
        var strategy: String? = null
    }

    /**
     * A null data list gives an empty mutable swimlane list, while strategies, titles and
     * requestId stay null. For example, lanes whose strategies are "a", null and "b" give
     * strategies ["a", "b"].
     */
    fun toDomainModel(): SwimlanesDomainModel {
        val swimlanes = data?.map {
            SwimlaneDomainModel(
                title = it.title,
                restaurants = it.shops ?: arrayListOf(),
                id = it.id,
                isTracked = it.id != null,
                coverUrl = it.coverUrl,
                strategy = it.meta?.strategy
            )
        }?.toMutableList() ?: arrayListOf()

        return SwimlanesDomainModel(
            swimlanes = swimlanes,
            requestId = data?.firstOrNull()?.meta?.requestId,
            strategies = data?.mapNotNull { it.meta?.strategy },
            titles = data?.mapNotNull { it.title }
        )
    }
}
