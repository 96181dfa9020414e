/*
 * Empty class with no state, told apart from the others only by type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EmptyTrackerEventB {
}
