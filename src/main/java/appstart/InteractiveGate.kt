package appstart

/**
 * Says whether the app start to interactive trace may start (BrameViaScore.markAppStartInteractive
 * cancels it otherwise). Missing from the tree; written from BrameViaScore.
 */
interface InteractiveGate {

    fun isEnabled(): Boolean
}
