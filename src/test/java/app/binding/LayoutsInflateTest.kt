/*
 * Reads every layout id from the public fields of LayoutIds by reflection and runs two Robolectric
 * checks over all of them in one activity. The first checks whether each layout inflates. The
 * second checks, for each layout that inflates, whether its views are placed after a full-screen
 * measure and layout. Both tests collect every fault as text and compare the list with an empty
 * one, so one run reports every failing layout together.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

/** Every layout the code names (LayoutIds) inflates in one of the app's activities, under the manifest's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    /**
     * JUnit creates a test instance per test method, so each test builds its own activity, which
     * is the context for all layouts.
     */
    private val activity = Robolectric.buildActivity(VideoPlaybackActivity::class.java).create().get()
    /**
     * getInt(null) reads static fields only, so each public field of LayoutIds is read as a static
     * int.
     */
    private val layouts = LayoutIds::class.java.fields.map { it.name to it.getInt(null) }

    @Test
    fun everyLayoutTheCodeNamesInflates() {
        val inflater = LayoutInflater.from(activity)
        // Inflating into a fresh FrameLayout with attachToRoot true gives layout params and merge
        // tags a parent. The failure text uses the exception's cause when there is one, else the
        // exception itself.
        val failed = layouts.mapNotNull { (name, id) ->
            runCatching { inflater.inflate(id, FrameLayout(activity), true) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failed)
    }

    /**
     * Laid out on a whole screen: each child of a ConstraintLayout is placed on both axes; a screen's list has height;
     * no plain View is wrap_content high (it takes all the height offered).
     */
    @Test
    fun everyLayoutPlacesItsViews() {
        val inflater = LayoutInflater.from(activity)
        val screen = activity.resources.displayMetrics
        val faults = layouts.flatMap { (name, id) ->
            // A <merge> whose children carry constraints is the body of a ConstraintLayout view.
            val host = if (mergesIntoConstraintLayout(id)) ConstraintLayout(activity) else FrameLayout(activity)
            // The host fills an outer frame, so it is offered the whole screen. Layouts that fail
            // to inflate are skipped here because the first test reports them.
            val frame = FrameLayout(activity).apply { addView(host, ViewGroup.LayoutParams(-1, -1)) }
            if (runCatching { inflater.inflate(id, host, true) }.isFailure) return@flatMap emptyList()
            // Exact screen-size specs force a full measure and layout pass before view heights are
            // read.
            frame.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
            frame.layout(0, 0, screen.widthPixels, screen.heightPixels)
            // Only layouts named activity_ or fragment_ count as screens for the zero-height list
            // rule.
            val fullScreen = name.startsWith("activity_") || name.startsWith("fragment_")
            descendants(host).mapNotNull { v ->
                val what = "$name: ${runCatching { activity.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)}"
                val lp = v.layoutParams
                // when takes only the first rule that matches, so a view reports at most one
                // fault.
                when {
                    // ConstraintHelper and Guideline views are exempt from the rule that requires
                    // placement on both axes.
                    v.parent is ConstraintLayout && v !is ConstraintHelper && v !is Guideline &&
                        lp is ConstraintLayout.LayoutParams && !lp.placedOnBothAxes() -> "$what has no vertical or no horizontal constraint"
                    // This rule compares the exact class, so subclasses of View are never flagged
                    // by it.
                    v.javaClass == View::class.java && lp?.height == ViewGroup.LayoutParams.WRAP_CONTENT -> "$what is a plain View wrap_content high"
                    fullScreen && v.isShown && v.height == 0 &&
                        (v is RecyclerView || v is WebView || v is ViewPager2 || v is ListView) -> "$what is 0 high"
                    else -> null
                }
            }.toList()
        }
        assertEquals(emptyList<String>(), faults)
    }

    /**
     * circleConstraint counts on both axes because a circular position fixes a view horizontally
     * and vertically. A baseline constraint counts only for the vertical axis.
     */
    private fun ConstraintLayout.LayoutParams.placedOnBothAxes() =
        listOf(topToTop, topToBottom, bottomToTop, bottomToBottom, baselineToBaseline, circleConstraint).any { it != UNSET } &&
            listOf(startToStart, startToEnd, endToStart, endToEnd, leftToLeft, leftToRight, rightToLeft, rightToRight, circleConstraint)
                .any { it != UNSET }

    /**
     * Lazy and depth-first: the view comes first, then each child's subtree in child order.
     */
    private fun descendants(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { descendants(it) } ?: emptySequence())

    /**
     * Reads the raw layout XML. It returns false unless the root element is merge, then looks for
     * a direct child of merge at depth 2 with any attribute starting with layout_constraint.
     */
    private fun mergesIntoConstraintLayout(id: Int): Boolean {
        val xml = activity.resources.getLayout(id)
        // The loop body is empty; next() itself advances the parser to the root element.
        while (xml.next() != XmlPullParser.START_TAG) Unit
        if (xml.name != "merge") return false
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.depth == 2 &&
                (0 until xml.attributeCount).any { xml.getAttributeName(it).startsWith("layout_constraint") }) return true
        }
        // No constrained child, so the merge is inflated into a FrameLayout instead.
        return false
    }
}
