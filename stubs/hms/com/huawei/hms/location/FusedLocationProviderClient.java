// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;
import com.huawei.hmf.tasks.Task;
/** No location fix offline: the last location is null and no update is delivered. */
public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() { return new Task<Location>(null, null); }
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) { return new Task<Void>(null, null); }
    public Task<Void> removeLocationUpdates(LocationCallback callback) { return new Task<Void>(null, null); }
}
