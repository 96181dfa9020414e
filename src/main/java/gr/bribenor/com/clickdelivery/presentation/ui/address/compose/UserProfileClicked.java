/*
 * Stateless UI intent signalling a tap on the user profile. INSTANCE is the single object the
 * private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class UserProfileClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final UserProfileClicked INSTANCE = new UserProfileClicked();

    private UserProfileClicked() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // With no fields, any UserProfileClicked equals any other, matching the fixed hash code.
        if (!(o instanceof UserProfileClicked)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 441899246;
    }

    @Override
    public String toString() {
        return "UserProfileClicked";
    }
}
