/*
 * Shows a bottom sheet with a Lottie "add to favorites" animation and a close button, wired up
 * from onViewCreated once the binding exists. Tapping the animation plays it once and disables
 * further taps. When the animation ends, a task posted 400 ms later reports true through callback,
 * re-enables taps and switches the accessibility label to the remove wording. Every binding access
 * is null-safe, so steps that run after the view is gone skip their UI work. If the caller never
 * sets callback, the favorite change is not reported anywhere.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetAddToFavoritesBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import app.lottie.LottieResources

class AddToFavoritesBottomSheet : BaseBottomSheet2<BottomSheetAddToFavoritesBinding>() {

    /**
     * Set by the caller before the sheet is used. This class only ever invokes it with true, after
     * the add animation finishes.
     */
    var callback: ((Boolean) -> Unit)? = null

    companion object {
        // Delay between the end of the animation and reporting the new favorite state
        private const val THROTTLE_WINDOW = 400L

        fun newInstance(): AddToFavoritesBottomSheet {
            return AddToFavoritesBottomSheet()
        }
    }

    private fun init() {
        setupListeners()
        setupFavoriteButton()
    }

    private fun setupAddToFavoritesListener() {
        binding?.addFavoriteLottie?.run {
            setOnClickListener {
                // Disabling clicks right after starting stops a second tap from replaying the
                // animation and queuing a second callback; the delayed end handler turns clicks
                // back on.
                playAnimation()
                isClickable = false
            }
        }
    }

    private fun setupCloseButtonListener() {
        binding?.buttonClose?.run {
            setOnClickListener {
                onSafeDismiss()
            }
        }
    }

    private fun setupFavoriteAccessibility() {
        binding?.addFavoriteLottie?.run {
            contentDescription = getString(StringResourceIds.menu_favorite_add)
        }
    }

    private fun setupFavoriteAnimation() {
        binding?.addFavoriteLottie?.run {
            setAnimation(LottieResources.getFAVORITE_ADD_LOTTIE())
            addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        // Inside the listener object, this refers to the adapter, so the sheet is
                        // captured for use in the delayed task.
                        val sheet = this@AddToFavoritesBottomSheet
                        // Posted on the Lottie view itself. The task re-reads sheet.binding when
                        // it runs, so the UI update is skipped if the binding is gone by then, but
                        // the callback still fires.
                        postDelayed(
                            {
                                // The callback runs before the view is re-enabled and relabelled.
                                sheet.callback?.invoke(true)
                                sheet.binding?.addFavoriteLottie?.run {
                                    isClickable = true
                                    contentDescription = sheet.getString(
                                        StringResourceIds.menu_favorite_remove
                                    )
                                }
                            },
                            THROTTLE_WINDOW
                        )
                    }
                }
            )
        }
    }

    private fun setupFavoriteButton() {
        setupFavoriteAccessibility()
        setupFavoriteAnimation()
    }

    private fun setupListeners() {
        setupAddToFavoritesListener()
        setupCloseButtonListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetAddToFavoritesBinding {
        return BottomSheetAddToFavoritesBinding.inflate(inflater)
    }
}
