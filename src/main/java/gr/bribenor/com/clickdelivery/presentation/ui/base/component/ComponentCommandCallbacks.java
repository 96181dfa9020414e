package gr.bribenor.com.clickdelivery.presentation.ui.base.component;

import app.navigation.Command;

import java.util.List;

/**
 * The command members of ComponentsDelegate.ComponentsCallbacks and ComponentsPresenter, declared in Java
 * so that their parameters carry no nullability: some screens and presenters take a nullable command,
 * uuid or list (the subscription status screens, ComponentListDrawerBottomSheet) and the others a non-null
 * one, and Kotlin accepts both sides only against a Java member.
 */
public interface ComponentCommandCallbacks {

    /** Runs a command that replaces or updates one of this screen's components. */
    default void handleCommand(Command command) {
    }

    default boolean hasComponentsWithUuid(String uuid) {
        return false;
    }

    /** The presenter side: may rewrite the commands before they run. */
    interface Presenter {
        default List<Command> overrideCommands(List<Command> commands) {
            return commands;
        }
    }
}
