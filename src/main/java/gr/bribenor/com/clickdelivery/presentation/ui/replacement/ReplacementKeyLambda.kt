package gr.bribenor.com.clickdelivery.presentation.ui.replacement

// Maps a list index to the key of the item at that index.
class ReplacementKeyLambda<T>(
    private val key: Function1<T, Any>,
    private val items: List<T>
) : Function1<Int, Any> {
    /**
     * The index must lie within items, and each item's key must be unique in the list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
