package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Contract only: no range is fixed here for the handlePull amount or for the velocity.
 * A Kotlin interface: its implementers override currentVelocity, scaleX and scaleY as properties,
 * which a Java interface's getters cannot take.
 */
interface PullEffect {
    val currentVelocity: Float

    val scaleX: SpringAnimation

    val scaleY: SpringAnimation

    fun handlePull(f: Float)

    fun onRelease()
}
