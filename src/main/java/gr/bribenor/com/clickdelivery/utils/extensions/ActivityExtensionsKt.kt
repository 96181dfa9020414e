/*
 * Activity, fragment-manager and intent helpers that set orientation and status bar, start
 * downloads, and find or show fragments. makeStatusBarTransparent changes window flags and then
 * hands off to setTransparentStatusBar, which sets the decor view's system UI flags.
 * getCurrentBaseFragment and isCurrentBaseFragmentInstanceOf both read
 * getListOfOpenedBaseFragments, so all three see the same fragment order.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.fragment.app.FragmentManager
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import timber.log.Timber

fun Activity.applyFixForTranslucentOrientationOreoBug() {
    // On API 26 the requested orientation is left as it is; on every other level it is forced to
    // portrait.
    if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Activity.buildUriFromRawRes(rawId: Int): Uri? {
    return try {
        // Uri.parse does not check that rawId names an existing resource, so a wrong id still
        // yields a URI rather than null.
        Uri.parse("android.resource://${this.packageName}/${rawId}")
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun FragmentManager.canBeShown() : Boolean {
    // True only while the manager has neither saved its state nor been destroyed, which is when
    // fragment transactions can still be committed.
    return !this.isStateSaved && !this.isDestroyed
}

fun Activity.downloadFile(url: String, contentDescription: String, mimetype: String) {
    try {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType(mimetype)
        // set title
        request.setTitle(URLUtil.guessFileName(url, contentDescription, mimetype))
        //download progress will be shown as a notification
        (this.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.enqueue(request)
    } catch (e: Exception) {
        Timber.e(e, "Could not download file: $url")
    }
}

/**
 * Retrieve the first opened [BaseFragment2]
 * @return null if no [BaseFragment2] is opened
 */
fun BaseActivity<*>.getCurrentBaseFragment(): BaseFragment2<*>? =
    getListOfOpenedBaseFragments().getOrNull(0)

fun BaseActivity<*>.getListOfOpenedBaseFragments(): List<BaseFragment2<*>> {
    // Only top-level fragments of the support manager are scanned, not child fragments, and the
    // list keeps the manager's own order.
    return supportFragmentManager.fragments.filterIsInstance<BaseFragment2<*>>()
}

/**
 * Checks if the current [BaseFragment2] is an instance of [R]
 */
inline fun <reified R> BaseActivity<*>.isCurrentBaseFragmentInstanceOf(): Boolean =
    getCurrentBaseFragment() is R

fun Activity.makeStatusBarTransparent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    setTransparentStatusBar()
}

fun View.setMarginTop(top: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, top, 0, 0)
    // Reassigning the same object makes the view request a new layout so the new margin takes
    // effect.
    layoutParams = layoutParams
}

fun Activity.setTransparentStatusBar(useDarkIcons: Boolean = true) {
    window?.decorView?.let { decor ->
        decor.systemUiVisibility = if (useDarkIcons && NightModeHelper.isSystemNightModeEnabled(this))
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        else
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decor.invalidate()
    }
}

fun Intent.newTaskOrClearTask(): Intent {
    // Mutates this intent and returns it, so the call can be chained.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    return this
}

fun BaseActivity<*>.showJalnetecInfoBottomSheet() {
    // Nothing is shown unless a jalnetec exists and has tiers.
    if (JalnetecManager.getInstance().hasJalnetec() && JalnetecManager.getInstance().jalnetec.hasTiers()) {
        val jalnetecTiers = JalnetecManager.getInstance().jalnetec.tiers
        val jalnetecDescription = getString(StringResourceIds.jalnetec_description)
        val jalnetecInfoBottomSheet: JalnetecInfoBottomSheet =
            JalnetecInfoBottomSheet.newInstance(jalnetecTiers, jalnetecDescription)

        jalnetecInfoBottomSheet.show(supportFragmentManager, jalnetecInfoBottomSheet.tag)
    }
}
