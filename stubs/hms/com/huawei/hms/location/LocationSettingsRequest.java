// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;
public class LocationSettingsRequest {
    private final List<LocationRequest> requests;
    private LocationSettingsRequest(List<LocationRequest> requests) { this.requests = requests; }
    public List<LocationRequest> getLocationRequests() { return requests; }
    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        public Builder addLocationRequest(LocationRequest r) { requests.add(r); return this; }
        public Builder setAlwaysShow(boolean show) { return this; }
        public LocationSettingsRequest build() { return new LocationSettingsRequest(requests); }
    }
}
