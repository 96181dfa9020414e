/*
 * Holds the order tracking reply parsed by Gson. data carries meta, with the rider's coordinates,
 * and tracking, with view, delivery information and state. Status and error fields come from
 * BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import com.google.gson.annotations.SerializedName

import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse

class ApiOrderTrackingResponse(var data: Data? = null) : BasicResponse() {

    class Data {

        @SerializedName("meta")
        var meta: Meta? = null

        @SerializedName("tracking")
        var tracking: Tracking? = null
    }

    class Tracking {

        /**
         * Maps the JSON key delivery_information onto this property.
         */
        @SerializedName("delivery_information")
        var deliveryInformation: String? = null

        @SerializedName("state")
        var state: String? = null

        @SerializedName("view")
        var view: String? = null
    }

    class Meta {

        @SerializedName("rider")
        var rider: Rider? = null
    }

    class Rider {

        @SerializedName("latitude")
        var latitude: Double? = null

        @SerializedName("longitude")
        var longitude: Double? = null
    }
}
