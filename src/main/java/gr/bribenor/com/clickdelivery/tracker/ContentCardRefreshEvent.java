package gr.bribenor.com.clickdelivery.tracker;

/**
 * Asks for the content cards to be refreshed (the cancellation-policy sheet posts it). It carries
 * nothing. Missing from the tree; written from its caller.
 */
public class ContentCardRefreshEvent {
}
