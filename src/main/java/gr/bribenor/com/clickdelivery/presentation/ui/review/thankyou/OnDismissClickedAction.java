/*
 * Defines a stateless UI intent for the dismiss click that is used through one shared instance.
 * Any two instances are equal by type and share one fixed hash, keeping equals and hashCode
 * consistent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnDismissClickedAction implements BaseViewModel.UiIntent {

    public static final OnDismissClickedAction INSTANCE = new OnDismissClickedAction();

    private OnDismissClickedAction() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OnDismissClickedAction;
    }

    @Override
    public int hashCode() {
        return -699551266;
    }

    @Override
    public String toString() {
        return "OnDismissClicked";
    }

}
