/*
 * Holds one process-wide last-click timestamp, starting at -1, next to a 550 ms throttle constant.
 * The setter is synchronized on the single INSTANCE, while the getter reads the value without
 * locking.
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public final class ClickThrottle {
    public static final long THROTTLE_DURATION_MILLIS = 550L;

    private static long lastClicked = -1L;
    public static final ClickThrottle INSTANCE = new ClickThrottle();
    public static final int $stable = 8;

    private ClickThrottle() {
    }

    public final long getLastClicked$10_2_0_1726_efoodHmsRelease() {
        return lastClicked;
    }

    public final synchronized void setLastClicked$10_2_0_1726_efoodHmsRelease(long lastClicked) {
        ClickThrottle.lastClicked = lastClicked;
    }
}
