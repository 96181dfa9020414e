/*
 * Stateless BaseViewModel.UiIntent singleton; INSTANCE is the only object the private constructor
 * lets this code create.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ReplacementDismissedAction implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final ReplacementDismissedAction INSTANCE = new ReplacementDismissedAction();

    private ReplacementDismissedAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the runtime type matters for equality here, since the class carries no state; this
        // agrees with the constant hashCode.
        if (!(other instanceof ReplacementDismissedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -309545578;
    }

    @Override
    public String toString() {
        return "ReplacementDismissed";
    }
}
