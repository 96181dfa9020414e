// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

import android.location.Location;
import java.util.Collections;
import java.util.List;
public class LocationResult {
    private final List<Location> locations;
    public LocationResult(List<Location> locations) { this.locations = locations == null ? Collections.<Location>emptyList() : locations; }
    public static LocationResult create(List<Location> locations) { return new LocationResult(locations); }
    public List<Location> getLocations() { return locations; }
    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }
}
