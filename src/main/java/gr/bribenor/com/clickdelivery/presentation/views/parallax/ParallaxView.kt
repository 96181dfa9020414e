/*
 * Slides an image sideways as the device tilts, driven by the accelerometer. When a sensor exists,
 * the image is scaled up by SCALE, and onLayout turns the extra width into the movement limit.
 * Attaching to the window registers the listener and detaching removes it. Each reading is
 * smoothed, small changes are dropped, and the rest start a short linear translationX animation.
 * The image is added as a child only while XML attributes are parsed.
 */
package gr.bribenor.com.clickdelivery.presentation.views.parallax

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import kotlin.math.abs
import timber.log.Timber

class ParallaxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SensorEventListener {
    private var sensorManager: SensorManager?
    private var accelerometer: Sensor?

    val parallaxView: AppCompatImageView

    /**
     * Starts at TRANSLATION_MAX and is replaced on every layout, so readings before the first
     * layout use 50 pixels as the limit.
     */
    private var maxTranslation: Float = TRANSLATION_MAX

    private var animator: ObjectAnimator? = null
    private var previousSensorX: Float = 0f
    /**
     * Running filtered value kept between readings; it starts at 0, so early readings are pulled
     * toward zero.
     */
    private var gravity: Float = 0f

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val hasSensor = sensorManager != null && accelerometer != null

        parallaxView = AppCompatImageView(context, attrs).apply {
            // The image is only enlarged when it can actually be moved by the sensor
            if (hasSensor) {
                scaleX = SCALE
                scaleY = SCALE
            }
        }
        parseAttributes(attrs)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent?) {
        val sensor = event?.sensor ?: return
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val smoothedSensorX = applyLowPassFilter(event.values[0])
            if (shouldIgnoreEvent(smoothedSensorX)) return
            calculateTranslation(smoothedSensorX)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSensor()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Half of the extra width the scale adds, because the image is scaled about its center: a
        // width of 1000 gives (1100 - 1000) / 2 = 50 pixels each way.
        maxTranslation = (width * SCALE - width) / 2f
    }

    fun registerSensor() {
        // Nothing is registered while the view is not VISIBLE or resources are limited, so callers
        // must call this again once that changes.
        if (visibility != VISIBLE || LimitedResourcesMonitor.hasLimitedResources) {
            return
        }
        // Clearing any earlier registration first lets this run repeatedly, on attach and from
        // callers, without stacking registrations.
        unregisterSensor()
        Timber.d("Accelerometer > registerSensor()")
        val sensorManager = sensorManager
        val accelerometer = accelerometer
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(
                this@ParallaxView,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun unregisterSensor() {
        Timber.d("Accelerometer > unregisterSensor()")
        sensorManager?.unregisterListener(this@ParallaxView)
    }

    // Smooths the raw sensor reading against the previous value
    private fun applyLowPassFilter(input: Float): Float {
        // Exponential smoothing with weight 0.4 on the new reading: starting from 0, two readings
        // of 5 give 2.0, then 0.4*5 + 0.6*2.0 = 3.2.
        gravity = SAMPLE_ALPHA * input + (1 - SAMPLE_ALPHA) * gravity
        return gravity
    }

    private fun shouldIgnoreEvent(event: Float): Boolean {
        val difference = abs(event - previousSensorX)
        // previousSensorX moves only when an event is accepted, so slow drift still adds up until
        // it differs by more than 0.01 from the last accepted value.
        if (difference <= THRESHOLD) return true
        previousSensorX = event
        return false
    }

    private fun calculateTranslation(sensorX: Float) {
        // Linear mapping in which a reading equal to TILT_FACTOR reaches the full limit: with
        // maxTranslation 50, a reading of 3 gives 25, and 9 gives 75, which is clamped to 50.
        val translationPercentage = sensorX * (maxTranslation / TILT_FACTOR)
        val limitedTranslation: Float = translationPercentage.coerceIn(-maxTranslation..maxTranslation)
        if (parallaxView.translationX == limitedTranslation) return
        // Cancelling first and starting from the image's current translationX lets a new target
        // take over mid-animation without a jump.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(
            parallaxView,
            "translationX",
            parallaxView.translationX,
            limitedTranslation
        ).apply {
            interpolator = LinearInterpolator()
            duration = TRANSLATION_DURATION
            start()
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, ViewStyleableIds.ParallaxView).apply {
                try {
                    val scaleTypeOrdinal = getInt(ViewStyleableIds.ParallaxView_android_scaleType, 5)
                    // The height is divided by SCALE so the enlarged image fills the requested
                    // size: 220 px becomes a 200 px layout, drawn at 1.1 times as 220 px.
                    val containerHeight = (getDimensionPixelSize(
                        ViewStyleableIds.ParallaxView_containerHeight,
                        0
                    ) / SCALE).toInt()
                    parallaxView.layoutParams =
                        LayoutParams(LayoutParams.MATCH_PARENT, containerHeight).apply {
                            gravity = Gravity.CENTER
                        }
                    // The integer attribute is matched to a ScaleType by ordinal, and when none
                    // matches, the existing scale type is kept.
                    val scaleTypeLoader = ImageView.ScaleType.values().find { type ->
                        type.ordinal == scaleTypeOrdinal
                    }
                    parallaxView.scaleType = scaleTypeLoader ?: parallaxView.scaleType

                    // Prevents adding the image a second time if attributes are parsed again.
                    if (indexOfChild(parallaxView) == -1) {
                        addView(parallaxView)
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    companion object {
        private const val TRANSLATION_DURATION = 50L
        private const val TRANSLATION_MAX = 50F
        private const val TILT_FACTOR = 6F
        private const val SAMPLING_RATE = 2
        private const val SCALE = 1.1F
        private const val SAMPLE_ALPHA = 0.4f
        private const val THRESHOLD = 0.01f
    }
}
