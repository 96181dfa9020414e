package gr.bribenor.com.clickdelivery.common.orders.model;

/**
 * Marker for a past order a user can order again. UserOrder implements it and no code calls a
 * member of it, so it declares none. Written because it is missing from the tree.
 */
public interface Orderable {
}
