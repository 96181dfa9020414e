/*
 * Wraps one DomainLocation, set by the constructor and handed back unchanged by getLocation.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.location2.DomainLocation;

public class LocationEvent {

    private DomainLocation location;

    public LocationEvent(DomainLocation location) {
        this.location = location;
    }

    public DomainLocation getLocation() {
        return location;
    }
}
