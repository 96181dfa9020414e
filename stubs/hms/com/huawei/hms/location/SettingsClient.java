// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
/** Offline: the settings check answers that the settings are met. */
public class SettingsClient {
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) { return new Task<LocationSettingsResponse>(new LocationSettingsResponse(), null); }
}
