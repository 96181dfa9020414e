/*
 * Singleton UiIntent for backing out of a delete, with no fields, so equality rests on type alone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User cancelled the delete.
 */
public final class DeleteCancelled implements BaseViewModel.UiIntent {
    /**
     * Only instance, as the constructor is private.
     */
    public static final DeleteCancelled INSTANCE = new DeleteCancelled();
    private DeleteCancelled() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Null or any other type is unequal.
            return !(other instanceof DeleteCancelled) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash kept in line with equals.
        return 651269851;
    }

    @Override
    public String toString() {
        return "DeleteCancelled";
    }

    public static final int $stable = 0;
}
