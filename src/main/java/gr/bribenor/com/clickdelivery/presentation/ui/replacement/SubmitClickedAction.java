/*
 * Data-less UI intent exposed as the single INSTANCE, with construction closed off by a private
 * constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SubmitClickedAction implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final SubmitClickedAction INSTANCE = new SubmitClickedAction();

    private SubmitClickedAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances of this type are all equal, so the constant hashCode satisfies the equals
        // contract.
        if (!(other instanceof SubmitClickedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 812588784;
    }

    @Override
    public String toString() {
        // Printed form drops the Action suffix.
        return "SubmitClicked";
    }
}
