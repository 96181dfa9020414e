/*
 * Wraps one CancelOrderEventDataModel, stored as passed to the constructor and returned unchanged
 * by its getter; the field is never reassigned after construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.order.view.CancelOrderEventDataModel;

public class CancelOrderEvent {

    private CancelOrderEventDataModel cancelOrderEventDataModel;


    public CancelOrderEvent(CancelOrderEventDataModel cancelOrderEventDataModel) {
        this.cancelOrderEventDataModel = cancelOrderEventDataModel;
    }

    public CancelOrderEventDataModel getCancelOrderEventDataModel() {
        return cancelOrderEventDataModel;
    }
}
