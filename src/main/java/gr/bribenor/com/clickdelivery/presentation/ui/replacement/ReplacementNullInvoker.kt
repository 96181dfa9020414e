package gr.bribenor.com.clickdelivery.presentation.ui.replacement

// Content type lambda that gives no content type for any item.
internal object ReplacementNullInvoker : Function1<Any?, Nothing?> {
    /**
     * A null type for every item makes all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
