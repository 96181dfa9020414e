/*
 * Exposes an Activity as an InjectableContext, throwing IllegalStateException with the class's
 * simple name when it does not implement that interface.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.app.Activity
import injection.InjectableContext

object ActivityLifecycleOwnerModule {

    fun provideLifeCycleOwner(activity: Activity): InjectableContext {
        if (activity is InjectableContext) {
            return activity
        } else {
            throw IllegalStateException("${activity::class.java.simpleName} is not injectable. Consider extending InjectableContext interface.")
        }
    }
}
