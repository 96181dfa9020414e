package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted once per map update when the user first drags the address verification map
 * (AddressMapVerificationFragment). It carries nothing. Missing from the tree; written from its caller.
 */
public class AddressMapDraggedEvent {
}
