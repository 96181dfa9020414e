/*
 * Holds a vertical type, a filters string, an event origin, a screen type and one boolean flag in
 * final fields, all set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class FilterEvent {

    private final String verticalType;
    private final String filters;
    private final String eventOrigin;
    private final boolean addShopParams;
    private final String screenType;

    /**
     * The boolean sits between the origin and the screen type, and screenType comes last; the four
     * Strings can be swapped without a compile error.
     */
    public FilterEvent(String verticalType, String filters, String eventOrigin, boolean addShopParams,
                       String screenType) {
        this.verticalType = verticalType;
        this.filters = filters;
        this.eventOrigin = eventOrigin;
        this.addShopParams = addShopParams;
        this.screenType = screenType;
    }

    /**
     * This accessor has no get prefix and returns the primitive flag, which cannot be null.
     */
    public boolean addShopParams() {
        return addShopParams;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getFilters() {
        return filters;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
