package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeOverrideEvent extends ScreenOriginParams2{

    /**
     * Both values are passed straight to the parent in this order.
     */
    public ScreenTypeOverrideEvent(String eventOrigin, String screenType) {
        super(eventOrigin, screenType);
    }

    /**
     * Returns the parent's value unchanged.
     */
    @Override
    public String getScreenType() {
        return super.getScreenType();
    }
}
