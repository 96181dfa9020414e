package modifier

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

internal fun newReference(): AtomicReference<Slot?> {
    return ofReference(AtomicReference())
}

private fun ofReference(reference: AtomicReference<Slot?>): AtomicReference<Slot?>  {
    return reference
}

/**
 * Returns null both when no run is active and when the stored value is null.
 */
internal fun getResult(reference: AtomicReference<Slot?>): Any? {
    return reference.get()?.value
}

internal class Slot(
    /** Job of the run that stored this slot. */
    val job: Job,
    /** The value of the slot. */
    val value: Any?,
)

/**
 * Stores a new slot, cancels and waits for the run of the previous one, then runs [action]
 * on the new value. The slot is cleared again when [action] ends, unless a newer run replaced it.
 */
internal suspend fun <T, R> runLatest(
    reference: AtomicReference<Slot?>,
    block: CoroutineScope.() -> T,
    action: suspend (value: T) -> R
): R {
    return coroutineScope {
        // block runs before the previous run is cancelled.
        val current = Slot(coroutineContext.job, block())
        val prevJob = reference.getAndSet(current)?.job
        // Waits so that the previous run's finally block finishes before action starts.
        prevJob?.cancelAndJoin()
        try {
            @Suppress("UNCHECKED_CAST")
            action(current.value as T)
        } finally {
            // Clears the slot only if it is still this run's, so a newer run's slot is kept.
            reference.compareAndSet(current, null)
        }
    }
}
