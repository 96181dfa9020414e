// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

/**
 * Values are only stored; this stub's fused client ignores the request, so none of them changes
 * what gets delivered.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY; private long interval = 3600000L; private long fastest = 600000L; private int updates = Integer.MAX_VALUE;
    public static LocationRequest create() { return new LocationRequest(); }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public int getPriority() { return priority; }
    public LocationRequest setInterval(long millis) { this.interval = millis; return this; }
    public long getInterval() { return interval; }
    public LocationRequest setFastestInterval(long millis) { this.fastest = millis; return this; }
    public long getFastestInterval() { return fastest; }
    public LocationRequest setNumUpdates(int n) { this.updates = n; return this; }
    public int getNumUpdates() { return updates; }
}
