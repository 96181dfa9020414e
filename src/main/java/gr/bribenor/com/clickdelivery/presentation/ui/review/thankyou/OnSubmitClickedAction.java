/*
 * Defines a stateless UI intent for the submit click that is used through one shared instance. Any
 * two instances are equal by type and share one fixed hash, keeping equals and hashCode
 * consistent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnSubmitClickedAction implements BaseViewModel.UiIntent {

    public static final OnSubmitClickedAction INSTANCE = new OnSubmitClickedAction();

    private OnSubmitClickedAction() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OnSubmitClickedAction;
    }

    @Override
    public int hashCode() {
        return -97887954;
    }

    @Override
    public String toString() {
        return "OnSubmitClicked";
    }

}
