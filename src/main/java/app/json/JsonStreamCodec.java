/*
 * Marker interface that combines the o10 f_2 and d_2 types.
 */
package app.json;

import o10.d_2;
import o10.f_2;

public interface JsonStreamCodec extends f_2, d_2 {
}
