/*
 * A data-free UI intent available only as INSTANCE; equals treats any CameraMoveStarted as equal,
 * which is why a single constant hashCode satisfies the equals contract.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class CameraMoveStarted implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final CameraMoveStarted INSTANCE = new CameraMoveStarted();

    private CameraMoveStarted() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null, so no separate null check is needed.
        return obj instanceof CameraMoveStarted;

    }

    @Override
    public int hashCode() {
        return 380456313;
    }

    @Override
    public String toString() {
        return "CameraMoveStarted";
    }
}
