/*
 * A data-free UI intent exposed as INSTANCE; equals accepts any ContinueClicked, and a constant
 * hashCode keeps equal objects hashing to the same bucket.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ContinueClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ContinueClicked INSTANCE = new ContinueClicked();

    private ContinueClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this test and yields false.
        return obj instanceof ContinueClicked;

    }

    @Override
    public int hashCode() {
        return -364589448;
    }

    @Override
    public String toString() {
        return "ContinueClicked";
    }
}
