/*
 * Carries an order id, a help option, a screen type and an optional messages string.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ZenleRoParams {

    private long mOrderId;
    private String mHelpOption;
    private String mScreenType;
    private String mMessages;

    /**
     * Delegates with messages set to null, so getMessages returns null for objects built this way.
     */
    public ZenleRoParams(long orderId, String helpOption, String screenType) {
        this(orderId, helpOption, screenType, null);
    }

    public String getHelpOption() {
        return mHelpOption;
    }

    public String getMessages() {
        return mMessages;
    }

    public long getOrderId() {
        return mOrderId;
    }

    public String getScreenType() {
        return mScreenType;
    }

    /**
     * Every field is assigned only here. The fields are not final, yet nothing else writes them.
     */
    public ZenleRoParams(long orderId, String helpOption, String screenType, String messages) {
        mOrderId = orderId;
        mHelpOption = helpOption;
        mScreenType = screenType;
        mMessages = messages;
    }
}
