/*
 * Describes one vendor list for tracking: what triggered it, the event origin, the screen and
 * vertical types, the search term and position, counts of open and closed vendors, the vendor ids,
 * the sponsoring placement and a request id. All eleven fields are final and copied from the
 * constructor without checks. The position and counts are primitive ints, so they can never be
 * null, and a caller lacking a value must choose a number.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class VendorListParams {

    private final String vendorListTrigger;
    private final String eventOrigin;
    private final String screenType;
    private final String verticalType;
    private final String searchTerm;
    private final int searchPosition;
    private final int vendorsOpen;
    private final int vendorsClosed;
    /**
     * Vendor ids travel as a single String, not a list, so any joining or separator is up to the
     * caller.
     */
    private final String vendorsIds;
    private final String vendorSponsoringPlacement;
    private final String requestId;

    /**
     * Takes eleven positional parameters mixing Strings and ints. The three ints (position, open,
     * closed) sit together and can be swapped without a compile error.
     */
    public VendorListParams(String vendorListTrigger, String eventOrigin, String screenType,
                            String verticalType, String searchTerm, int searchPosition,
                            int vendorsOpen, int vendorsClosed, String vendorsIds,
                            String vendorSponsoringPlacement, String requestId) {
        this.vendorListTrigger = vendorListTrigger;
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.searchTerm = searchTerm;
        this.searchPosition = searchPosition;
        this.vendorsOpen = vendorsOpen;
        this.vendorsClosed = vendorsClosed;
        this.vendorsIds = vendorsIds;
        this.vendorSponsoringPlacement = vendorSponsoringPlacement;
        this.requestId = requestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getSearchPosition() {
        return searchPosition;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getVendorListTrigger() {
        return vendorListTrigger;
    }

    public String getVendorSponsoringPlacement() {
        return vendorSponsoringPlacement;
    }

    public int getVendorsClosed() {
        return vendorsClosed;
    }

    public String getVendorsIds() {
        return vendorsIds;
    }

    public int getVendorsOpen() {
        return vendorsOpen;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
