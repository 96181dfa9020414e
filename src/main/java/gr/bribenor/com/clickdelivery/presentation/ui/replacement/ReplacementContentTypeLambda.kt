package gr.bribenor.com.clickdelivery.presentation.ui.replacement

// Maps a list index to the content type of the item at that index.
class ReplacementContentTypeLambda<T>(
    private val contentType: Function1<T, Any?>,
    private val items: List<T>
) : Function1<Int, Any?> {
    /**
     * The index must be valid for the same list that was captured at construction.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
