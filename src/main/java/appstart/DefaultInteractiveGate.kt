package appstart

/**
 * The gate BrameViaScore uses unless given another: the trace always may start. Missing from the
 * tree; written from BrameViaScore's default argument.
 */
class DefaultInteractiveGate : InteractiveGate {

    override fun isEnabled(): Boolean = true
}
