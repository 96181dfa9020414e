/*
 * Records a click on a shop: its id, its position in the list shown and whether it came from home.
 * Its primitive fields cannot be null, and the flag's getter isFromHome follows the boolean
 * is-prefix.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopClickEvent {
    private long mShopId;
    private int mShopPosition;
    private boolean mIsFromHome;

    public ShopClickEvent(long mShopId, int mShopPosition, boolean mIsFromHome) {
        this.mShopId = mShopId;
        this.mShopPosition = mShopPosition;
        this.mIsFromHome = mIsFromHome;
    }

    public long getShopId() {
        return mShopId;
    }

    public int getShopPosition() {
        return mShopPosition;
    }

    public boolean isFromHome() {
        return mIsFromHome;
    }
}
