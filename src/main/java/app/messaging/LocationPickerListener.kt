/*
 * Callback contract for location picking: asking for or editing data by location id, confirming a
 * ViewLocation (ItemState defaults to CURRENT), and tapping coordinates.
 */
package app.messaging

import gr.bribenor.com.clickdelivery.data.model.ViewLocation

interface LocationPickerListener {
    fun onAskForLocationData(locationId: Long)
    fun onEditLocation(locationId: Long)
    fun onLocationConfirmed(location: ViewLocation, itemState: ItemState = ItemState.CURRENT)
    fun onLocationMessageClicked(latitude: Double, longitude: Double)
}
