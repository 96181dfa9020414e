/*
 * Records a shop video event for tracking: the event type, shop id and name, chain id and name,
 * vertical type, cuisine, screen type, and the video's current time and total duration. All ten
 * fields are final and set only in the constructor, which stores each argument unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class VideoShopParams {

    private final String eventType;
    private final Long shopId;
    private final String shopName;
    /**
     * chainId is a String while shopId is a Long, so the two ids are not interchangeable.
     */
    private final String chainId;
    private final String chainName;
    private final String verticalType;
    private final String shopCuisine;
    private final String screenType;
    /**
     * Both video times are boxed Longs with no unit or range check here, so a null, or a current
     * time past the duration, passes through.
     */
    private final Long videoCurrentTime;
    private final Long videoDuration;

    /**
     * Seven String parameters follow shopId. Keep this order, since swapping chainName and
     * verticalType, for example, still compiles.
     */
    public VideoShopParams(String eventType, Long shopId, String shopName, String chainId,
                           String chainName, String verticalType, String shopCuisine,
                           String screenType, Long videoCurrentTime, Long videoDuration) {
        this.eventType = eventType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.chainId = chainId;
        this.chainName = chainName;
        this.verticalType = verticalType;
        this.shopCuisine = shopCuisine;
        this.screenType = screenType;
        this.videoCurrentTime = videoCurrentTime;
        this.videoDuration = videoDuration;
    }

    public String getChainId() {
        return chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getShopCuisine() {
        return shopCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }

    public Long getVideoCurrentTime() {
        return videoCurrentTime;
    }

    public Long getVideoDuration() {
        return videoDuration;
    }
}
