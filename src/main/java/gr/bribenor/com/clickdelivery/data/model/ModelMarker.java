/*
 * Empty marker interface; EmptyModel and PlaceholderModel implement it without adding methods.
 */
package gr.bribenor.com.clickdelivery.data.model;

public interface ModelMarker {
}
