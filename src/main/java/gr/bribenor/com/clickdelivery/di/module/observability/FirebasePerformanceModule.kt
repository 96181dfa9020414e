/*
 * Hands out the FirebasePerformance singleton from getInstance rather than building a new
 * instance.
 */
package gr.bribenor.com.clickdelivery.di.module.observability

import com.google.firebase.perf.FirebasePerformance

object FirebasePerformanceModule {

    fun provideFirebasePerformance(): FirebasePerformance {
        return FirebasePerformance.getInstance()
    }
}
