/*
 * Combines two ints as nHi·2^27 + nLo and scales the sum to a double.
 */
package app.random;

public abstract class NumericUtils {
    public static final double toDouble(int nHi, int nLo) {
        return (((long) nHi << 27) + nLo) * 1.1102230246251565E-16d;
    }
}
