/*
 * Makes a per-call unique tag: class simple name, underscore, random UUID.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import androidx.fragment.app.Fragment
import java.util.UUID

fun Fragment.generateTag(): String {
    return "${this.javaClass.simpleName}_${UUID.randomUUID()}"
}
