/*
 * Turns a per-item content-type lambda into a lookup by list index.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        // If p1 is outside the items range, this throws IndexOutOfBoundsException.
        return contentType.invoke(items[p1])
    }
}
