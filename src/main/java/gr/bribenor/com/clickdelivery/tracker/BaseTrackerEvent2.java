/*
 * Declares an empty abstract base type with no fields or methods.
 */
package gr.bribenor.com.clickdelivery.tracker;

public abstract class BaseTrackerEvent2 {
}
