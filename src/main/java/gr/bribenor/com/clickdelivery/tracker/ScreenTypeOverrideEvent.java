/*
 * Passes a screen type and an event origin to ScreenOriginParams2 and exposes the screen type by
 * delegating to it.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeOverrideEvent extends ScreenOriginParams2{

    public ScreenTypeOverrideEvent(String screenType, String eventOrigin) {
        super(screenType, eventOrigin);
    }

    /**
     * Returns exactly what the superclass getter returns.
     */
    @Override
    public String getScreenType() {
        return super.getScreenType();
    }
}
