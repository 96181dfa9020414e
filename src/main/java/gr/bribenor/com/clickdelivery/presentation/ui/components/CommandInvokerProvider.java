/*
 * Single-method contract for objects that hand out a CommandInvoker.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components;

public interface CommandInvokerProvider {

    CommandInvoker getCommandInvoker();
}
