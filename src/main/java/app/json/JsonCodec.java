/*
 * Marker interface that combines the o10 e_2 and c_2 types.
 */
package app.json;

import o10.c_2;
import o10.e_2;

public interface JsonCodec extends e_2, c_2 {
}
