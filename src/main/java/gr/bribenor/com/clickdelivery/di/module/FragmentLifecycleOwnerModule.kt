/*
 * Exposes a Fragment as an InjectableContext, throwing IllegalStateException with the class's
 * simple name when the fragment does not implement that interface.
 */
package gr.bribenor.com.clickdelivery.di.module

import androidx.fragment.app.Fragment
import injection.InjectableContext

object FragmentLifecycleOwnerModule {

    fun provideLifeCycleOwner(fragment: Fragment): InjectableContext {
        if (fragment is InjectableContext) {
            return fragment
        } else {
            throw IllegalStateException("${fragment::class.java.simpleName} is not injectable. Consider extending InjectableContext interface.")
        }
    }
}
