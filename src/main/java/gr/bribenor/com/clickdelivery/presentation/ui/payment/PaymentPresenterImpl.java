/*
 * Payment presenter with no behaviour of its own. It hands BasePresenter2 a fresh
 * ComponentListState at construction and satisfies PaymentPresenter through inherited methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;

import state.ComponentListState;

public final class PaymentPresenterImpl extends BasePresenter2 implements PaymentPresenter {
    public static final int $stable = 8;

    public PaymentPresenterImpl() {
        super(new ComponentListState());
    }
}
