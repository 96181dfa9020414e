/*
 * Turns a per-item key lambda into a lookup by list index.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
