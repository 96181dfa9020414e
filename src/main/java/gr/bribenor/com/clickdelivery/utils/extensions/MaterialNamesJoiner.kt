/*
 * Rx function that joins a list of strings into one comma-and-space separated string, for example
 * ["a", "b"] becomes "a, b".
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.text.TextUtils

internal object MaterialNamesJoiner : io.reactivex.rxjava3.functions.Function<List<String>, String> {
    override fun apply(t: List<String>): String {
        return TextUtils.join(", ", t)
    }
}
