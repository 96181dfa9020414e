package interactor

/**
 * Model side of an MVP screen. detach() is called by the presenter when its view goes away;
 * implementations that hold subscriptions override it and call super.
 */
interface Interactor {
    fun detach() {}
}
