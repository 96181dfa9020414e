/*
 * Presenter for the component web-view screen: its constructor passes a new, empty
 * ComponentListState to BasePresenter2 as the starting state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;
import state.ComponentListState;

public final class ComponentWebViewPresenter extends BasePresenter2 implements BasePresenter {
    public static final int $stable = 8;

    public ComponentWebViewPresenter() {
        super(new ComponentListState());
    }
}
