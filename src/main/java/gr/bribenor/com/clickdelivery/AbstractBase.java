/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package gr.bribenor.com.clickdelivery;

public abstract class AbstractBase {
}
