/*
 * Callback that combines two doubles into a single double result.
 */
package com.taltedex.perseus.utils;

public interface DoubleBinaryOperation {
    double apply(double left, double right);
}
