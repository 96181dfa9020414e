/*
 * Gives each view holder a spring animation on its item view's translationY that settles at 0. Low
 * stiffness and low-bouncy damping make the row glide back to rest slowly with slight overshoot
 * once the animation starts from an offset.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

abstract class TranslationSpringViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(
        itemView,
    ) {
    val translationY =
        SpringAnimation(
            itemView,
            DynamicAnimation.TRANSLATION_Y,
        ).setSpring(
            SpringForce()
                .setFinalPosition(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW),
        )
}
