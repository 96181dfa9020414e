/*
 * Holds a nullable reference to one activity between bind and unbind, so subclasses can reach its
 * fragment manager and start activities through it. Before bind or after unbind,
 * supportFragmentManager is null and the startActivity calls do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

open class ActivityBoundHelper {
    var activity: AppCompatActivity? = null

    open fun bind(activity: AppCompatActivity) {
        this.activity = activity
    }

    protected val supportFragmentManager: FragmentManager?
        get() = activity?.supportFragmentManager

    protected fun startActivity(intent: Intent, options: Bundle?) {
        activity?.startActivity(intent, options)
    }

    protected fun startActivity(intent: Intent) {
        startActivity(intent, null)
    }

    /**
     * The argument is ignored, and whichever activity is bound is cleared.
     */
    open fun unbind(activity: AppCompatActivity) {
        this.activity = null
    }
}
