/*
 * An empty final class that declares no fields or methods.
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public final class ExtensionsPlaceholderFour {
}
