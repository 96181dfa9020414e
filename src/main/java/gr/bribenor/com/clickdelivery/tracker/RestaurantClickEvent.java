/*
 * Records a click on a restaurant result: the screen type, the restaurant id, its position, the
 * kind of result clicked and the tab category name.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantClickEvent {

    private String mScreenType;
    /**
     * The id is a primitive long and the position a primitive int, so neither can be null; a null
     * boxed argument throws NullPointerException on unboxing.
     */
    private long mRestaurantId;
    private int mPosition;
    private String mResultClickedType;
    private String mTabCategoryName;


    public RestaurantClickEvent(String screenType, long restaurantId, int position, String resultClickedType, String tabCategoryName) {
        mScreenType = screenType;
        mRestaurantId = restaurantId;
        mPosition = position;
        mResultClickedType = resultClickedType;
        mTabCategoryName = tabCategoryName;
    }

    public int getPosition() {
        return mPosition;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

    public String getResultClickedType() {
        return mResultClickedType;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public String getTabCategoryName() {
        return mTabCategoryName;
    }
}
