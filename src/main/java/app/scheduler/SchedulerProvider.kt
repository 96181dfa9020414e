package app.scheduler

import io.reactivex.rxjava3.core.Scheduler

/**
 * The Rx schedulers repositories subscribe and observe on; AppSchedulers is the app's one.
 */
interface SchedulerProvider {

    fun computation(): Scheduler

    fun ui(): Scheduler

    fun io(): Scheduler

    fun multi(): Scheduler
}
