/*
 * A provider that returns an untyped value from get().
 */
package com.taltedex.perseus.utils;

public interface ValueProvider {
    Object get();
}
