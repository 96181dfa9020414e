// Stand-in for Huawei HMS Core location kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.location;

public class LocationAvailability { public boolean isLocationAvailable() { return false; } }
