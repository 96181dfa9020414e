/*
 * Turns a per-item key function into a lookup by index; an index outside items throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

private class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
