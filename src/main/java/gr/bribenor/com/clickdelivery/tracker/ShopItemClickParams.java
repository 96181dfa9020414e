/*
 * Records a click on a shop list item: the item's data model, its position and a screen type, all
 * set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

public class ShopItemClickParams {

    private ShopItemView.DataModel shopDataModel;
    /**
     * A primitive int, so unlike the other values it can never be null.
     */
    private int mPosition;
    private String screenType;

    public ShopItemClickParams(ShopItemView.DataModel shopDataModel, int position, String screenType) {
        this.screenType = screenType;
        this.shopDataModel = shopDataModel;
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getScreenType() {
        return screenType;
    }

    public ShopItemView.DataModel getShopDataModel() {
        return shopDataModel;
    }
}
