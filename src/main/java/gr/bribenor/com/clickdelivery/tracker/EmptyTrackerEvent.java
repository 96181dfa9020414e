/*
 * A class with no fields or methods beyond its implicit constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyTrackerEvent {
}
