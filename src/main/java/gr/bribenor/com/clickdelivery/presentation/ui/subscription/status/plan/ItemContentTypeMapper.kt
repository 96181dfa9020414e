/*
 * Turns a per-item contentType function into a lookup by index; an index outside items throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

private class ItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
