/*
 * Function that ignores its argument and always returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

private object NullHandler : Function1<Any?, Nothing?> {

    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
