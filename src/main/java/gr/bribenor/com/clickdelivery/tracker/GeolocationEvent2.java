package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the device location could not be used for an address search (missing from the tree;
 * written from AddressInteractorImpl, which posts it, and FirebaseEventTracker.onGeolocationFailedEvent,
 * which reads it). Screen type and origin are kept as ScreenOriginParams2 keeps them.
 */
public class GeolocationEvent2 extends ScreenOriginParams2 {

    private final Double latitude;
    private final Double longitude;

    public GeolocationEvent2(String screenType, String eventOrigin, Double latitude, Double longitude) {
        super(screenType, eventOrigin);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
