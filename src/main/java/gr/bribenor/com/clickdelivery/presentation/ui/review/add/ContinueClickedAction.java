/*
 * Defines a stateless UI intent that is used through one shared instance. Equality goes by type,
 * so all instances compare equal and return the same fixed hash, which keeps hashing consistent
 * with equals.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ContinueClickedAction implements BaseViewModel.UiIntent {

    public static final ContinueClickedAction INSTANCE = new ContinueClickedAction();

    private ContinueClickedAction() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContinueClickedAction;
    }

    @Override
    public int hashCode() {
        return 673208046;
    }

    @Override
    public String toString() {
        return "ContinueClicked";
    }

}
