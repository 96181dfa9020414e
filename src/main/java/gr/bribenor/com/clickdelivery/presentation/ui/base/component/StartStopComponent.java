/*
 * Contract for a component that its owner can start and later stop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component;

public interface StartStopComponent {

    void start();

    void stop();
}
