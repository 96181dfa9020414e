package injection

/**
 * Marker for an activity or fragment that the DI modules receive as its context and cast to the
 * type they need.
 */
interface InjectableContext
