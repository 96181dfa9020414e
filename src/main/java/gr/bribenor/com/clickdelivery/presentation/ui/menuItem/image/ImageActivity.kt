/*
 * Shows an image URL full screen with zoom, entering and leaving through a shared-element
 * transition from an ImageView in the calling screen. The same URL is loaded into two views: a
 * zoomable imageView and a static shareElementImageView that only stands in while a transition
 * runs. The enter transition is postponed until the static copy's load succeeds or fails. A
 * listener on the transition swaps which of the two views is visible. Back, the close button and a
 * vertical fling all end in finishAfterTransition, and back and the close button first animate any
 * zoom back to the default scale so the return animation starts from an unzoomed image.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image

import android.app.Activity
import android.app.ActivityOptions
import android.app.Instrumentation
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionSet
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.binding.ActivityImageBinding
import transition.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.loadSharedElementImage
import kotlin.math.abs

class ImageActivity : BaseActivity<ActivityImageBinding>() {
    
    override val transitionType = TransitionType.NONE
    private val defaultScale
        get() = IMAGE_MIN_SCALE
    /**
     * The boundaries form a tolerance band around defaultScale: with 1.0 ± 0.1 the band is 0.9 to
     * 1.1, and any scale inside it counts as not zoomed.
     */
    private val maxScaleBoundary
        get() = defaultScale + IMAGE_SCALE_DELTA_ERROR_CORRECTION
    private val minScaleBoundary
        get() = defaultScale - IMAGE_SCALE_DELTA_ERROR_CORRECTION
    
    /**
     * Back goes through the zoom reset instead of the default finish, so the shared-element return
     * runs from the default scale.
     */
    override fun onBackPressed() {
        resetZoomLevelAndClose()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initScreenTransitions()
        
        // A missing or blank URL finishes the activity at once, without loading or transitions.
        intent?.getStringExtra(EXTRA_IMAGE_URL)?.let {
            if (it.isNotBlank()) {
                // Postponing holds the enter transition until resumeTransitions restarts it from
                // either load callback, so a failed load cannot leave it waiting.
                postponeEnterTransition()
                loadImageAndResumeTransitions(
                    it,
                    intent?.getBooleanExtra(
                        SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION,
                        false
                    ) ?: false
                )
                binding?.closeImageView?.singleClick {
                    resetZoomLevelAndClose()
                }
                setTransparentStatusBar(false)
                setImageOnFlingListener()
            } else {
                finish()
            }
        } ?: finish()
    }
    
    override fun onStop() {
        // Saves the instance state manually while the activity is stopped but not finishing
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !isFinishing) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }
        super.onStop()
    }
    
    override fun inflate(layoutInflater: LayoutInflater) = ActivityImageBinding.inflate(layoutInflater)
    
    private fun hasNotBeenScaled(): Boolean {
        // With no binding the scale falls back to defaultScale, which counts as unscaled.
        val currentScale = binding?.imageView?.scale ?: defaultScale
        // Example: a scale of 1.05 gives true, so the screen closes at once; 1.5 gives false, so
        // the zoom is reset first.
        return minScaleBoundary <= currentScale && currentScale <= maxScaleBoundary
    }
    
    private fun hideSharedElement() {
        binding?.run {
            // Once the transition stops, the zoomable view takes over and the static copy is
            // hidden but keeps its layout space.
            imageView.visibility = View.VISIBLE
            shareElementImageView.visibility = View.INVISIBLE
        }
    }
    
    private fun initEnterTransition(window: Window) {
        window.enterTransition = Slide(Gravity.BOTTOM)
    }
    
    private fun initScreenTransitions() {
        val window = window
        initSharedElementEnterTransition(window)
        initEnterTransition(window)
    }
    
    /**
     * The set animates slide, bounds, transform and image matrix of the shared view together. The
     * listener shows the static copy while it runs or resumes and hides it again on pause, end or
     * cancel.
     */
    private fun initSharedElementEnterTransition(window: Window) {
        val sharedEnterTransitionSet = TransitionSet()
        sharedEnterTransitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        sharedEnterTransitionSet.addTransition(Slide(Gravity.BOTTOM))
        sharedEnterTransitionSet.addTransition(ChangeBounds())
        sharedEnterTransitionSet.addTransition(ChangeTransform())
        sharedEnterTransitionSet.addTransition(ChangeImageTransform())
        sharedEnterTransitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                showSharedElement()
            }
            override fun onTransitionResume(transition: Transition) {
                showSharedElement()
            }
            override fun onTransitionPause(transition: Transition) {
                hideSharedElement()
            }
            override fun onTransitionEnd(transition: Transition) {
                hideSharedElement()
            }
            override fun onTransitionCancel(transition: Transition) {
                hideSharedElement()
            }
        })
        window.sharedElementEnterTransition = sharedEnterTransitionSet
    }
    
    private fun initSystemTransitionNames() {
        // findViewById returns null where a bar background view does not exist, and that bar is
        // then skipped.
        findViewById<View>(android.R.id.navigationBarBackground)?.let {
            ViewCompat.setTransitionName(it, SHARED_ELEMENT_NAVIGATION_BAR)
        }
        
        findViewById<View>(android.R.id.statusBarBackground)?.let {
            ViewCompat.setTransitionName(it, SHARED_ELEMENT_STATUS_BAR)
        }
    }
    
    private fun initTransitionNames(view: View) {
        initSystemTransitionNames()
        ViewCompat.setTransitionName(view, SHARED_ELEMENT_TRANSITION_NAME)
    }
    
    /**
     * Only the shared-element load reports back, so the transition waits for the static copy and
     * not for the zoomable image.
     */
    private fun loadImageAndResumeTransitions(imageUrl: String, customTransformation: Boolean) {
        val imageLoadCallback = object : ImageLoadCallback {
            override fun onResourceReady(resource: Drawable) {
                resumeTransitions()
            }
            override fun onLoadFailed() {
                resumeTransitions()
            }
        }
        
        loadZoomableImage(imageUrl, customTransformation)
        loadSharedElementImageAndResumeTransitions(imageUrl, customTransformation, imageLoadCallback)
    }
    
    private fun loadSharedElementImageAndResumeTransitions(
        imageUrl: String,
        customTransformation: Boolean,
        imageLoadCallback: ImageLoadCallback
    ) {
        if (customTransformation) {
            binding?.shareElementImageView?.apply {
                // The returned Pair supplies the initial size as first and the transformations as
                // second, taken from the view's current width and height.
                calculateImageDimensions(width, height, hasLimitedResources).let {
                    loadRectImage(
                        imageUrl = imageUrl,
                        listener = imageLoadCallback,
                        initialSize = it.first,
                        transformations = it.second
                    )
                }
            }
        } else {
            binding?.shareElementImageView?.loadSharedElementImage(
                imageUrl = imageUrl,
                listener = imageLoadCallback
            )
        }
    }
    
    private fun loadZoomableImage(imageUrl: String, customTransformation: Boolean) {
        binding?.imageView?.apply {
            // Three zoom steps, 1.0, 1.75 and 3.0. The minimum also serves as defaultScale, the
            // target of the reset.
            setScaleLevels(
                IMAGE_MIN_SCALE,
                IMAGE_MEDIUM_SCALE,
                IMAGE_MAX_SCALE
            )
            
            if (customTransformation) {
                calculateImageDimensions(width, height, hasLimitedResources).let {
                    loadRectImage(
                        imageUrl = imageUrl,
                        initialSize = it.first,
                        transformations = it.second
                    )
                }
            } else {
                loadSharedElementImage(imageUrl = imageUrl)
            }
            
            // Any zoom change hides the static copy if it is still visible, so it cannot sit over
            // the zoomed image.
            setOnScaleChangeListener { _ , _ , _ ->
                binding?.shareElementImageView?.let { shareElementImageView ->
                    if (shareElementImageView.visibility == View.VISIBLE) {
                        shareElementImageView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
    
    /**
     * The listener is set before setScale so it sees the animated steps of the reset. Example:
     * from 3.0 it fires once the scale drops to 1.1 or below, removes itself and runs function a
     * single time. This replaces the listener set in loadZoomableImage.
     */
    private inline fun resetScaleAndRun(crossinline function: () -> Unit) {
        binding?.imageView?.apply {
            setOnScaleChangeListener { _, _, _ ->
                if (scale <= maxScaleBoundary) {
                    setOnScaleChangeListener(null)
                    function()
                }
            }
            setScale(defaultScale, true)
        }
    }
    
    private fun resetZoomLevelAndClose() = binding?.imageView?.let {
        // An unzoomed image closes at once; a zoomed one closes only after the animated reset
        // reaches the band.
        if (hasNotBeenScaled()) showSharedElementAndClose()
        else resetScaleAndRun { showSharedElementAndClose() }
    }
    
    private fun resumeTransitions() {
        binding?.shareElementImageView?.run {
            // The transition name is set just before starting, matching the name open gives the
            // caller's view, so the framework pairs the two views.
            initTransitionNames(this)
            startPostponedEnterTransition()
        }
    }
    
    private fun setImageOnFlingListener() {
        // event1 is where the gesture began and event2 where it ended, with y growing downward. So
        // the first check catches an upward fling and the second a downward one.
        binding?.imageView?.setOnSingleFlingListener { event1, event2, _, velocityY ->
            if (event1.y - event2.y > IMAGE_FLING_DISTANCE_THRESHOLD
                && abs(velocityY) > IMAGE_FLING_VELOCITY_THRESHOLD) {
                showSharedElementAndClose()
                return@setOnSingleFlingListener true
            }
    
            if (event2.y - event1.y > IMAGE_FLING_DISTANCE_THRESHOLD
                && abs(velocityY) > IMAGE_FLING_VELOCITY_THRESHOLD) {
                showSharedElementAndClose()
                return@setOnSingleFlingListener true
            }
    
            // Every fling is reported as consumed, even one below the thresholds.
            true
        }
    }
    
    /**
     * Reverse of hideSharedElement: the static copy becomes visible so the return transition
     * animates it instead of the zoomable view.
     */
    private fun showSharedElement() {
        binding?.run {
            shareElementImageView.visibility = View.VISIBLE
            imageView.visibility = View.INVISIBLE
        }
    }
    
    private fun showSharedElementAndClose() {
        showSharedElement()
        // No zoom reset happens here, so a fling closes even while zoomed.
        finishAfterTransition()
    }
    
    companion object {
    
        /**
         * Intent extra keys that open writes and onCreate reads.
         */
        private const val EXTRA_IMAGE_URL = "extra_image_url"
    
        private const val SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION =
            "shared_element_with_previous_custom_transformation"
    
        private const val SHARED_ELEMENT_TRANSITION_NAME = "shared_element_transition_name"
        private const val SHARED_ELEMENT_NAVIGATION_BAR = "shared_element_navigation_bar"
        private const val SHARED_ELEMENT_STATUS_BAR = "shared_element_status_bar"
    
        /**
         * Fling thresholds in pixels of travel along y and pixels per second of vertical velocity.
         */
        private const val IMAGE_FLING_DISTANCE_THRESHOLD = 100f
        private const val IMAGE_FLING_VELOCITY_THRESHOLD = 500f
        /**
         * Half-width of the band around defaultScale within which a scale counts as unzoomed.
         */
        private const val IMAGE_SCALE_DELTA_ERROR_CORRECTION = 0.1f
        private const val IMAGE_MIN_SCALE = 1.0f
        private const val IMAGE_MEDIUM_SCALE = 1.75f
        private const val IMAGE_MAX_SCALE = 3.0f
        
        fun open(
            callingActivity: Activity,
            imageUrl: String,
            sharedImageView: ImageView,
            customTransformation: Boolean = false
        ) {
            // The caller's view gets the same name that resumeTransitions later puts on
            // shareElementImageView, which lets the scene transition match them.
            ViewCompat.setTransitionName(sharedImageView, SHARED_ELEMENT_TRANSITION_NAME)
            
            val intent = Intent(callingActivity, ImageActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
                // The caller's loading mode is passed on so onCreate picks the same loader for
                // both views.
                putExtra(
                    SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION,
                    customTransformation
                )
            }
            
            // Only the image is passed as a shared pair; the bar background names set in
            // initSystemTransitionNames are not included here.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                callingActivity,
                Pair<View, String>(sharedImageView, SHARED_ELEMENT_TRANSITION_NAME)
            )
            callingActivity.startActivity(intent, options.toBundle())
        }
    }
}
