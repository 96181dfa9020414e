/*
 * Carries a location request, the settings request built from it and a settings client from
 * LocationHelper.getLocationSettings to the caller as one value.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.SettingsClient

data class LocationSettings(
    val locationRequest: LocationRequest,
    val locationSettingsRequest: LocationSettingsRequest,
    val settingsClient: SettingsClient
)
