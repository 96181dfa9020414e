/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BannerMarkerEvent {
}
