/*
 * Builds the settings menu list once at construction and publishes it through a BehaviorProcessor
 * wrapped in UiState. The version string is not part of that state; it is fetched separately, on
 * demand, with a Context.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context
import android.os.Build
import eo.MenuItem
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

class SettingsComposeViewModel : BaseViewModel() {

    private val itemsEmitter = BehaviorProcessor.create<List<MenuItem>>()

    override val uiState = UiState(
        itemsFlowable = itemsEmitter
    )

    init {
        itemsEmitter.onNext(getItems())
    }

    private fun getItems(): List<MenuItem> {
        val items: MutableList<MenuItem> = mutableListOf(
            MenuItem(R.drawable.ic_about_lanquage, R.string.settings_selected_language, UserAction.CHANGE_LANGUAGE)
        ).apply {
            // The language and cookies entries always appear. The dark-theme and haptic-feedback
            // entries are added only on Android 10 (API level Q) or newer, so the list holds four
            // items there and two items below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(MenuItem(R.drawable.ic_adjust_solid, R.string.drawer_dark_theme, UserAction.DARK_THEME))
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(MenuItem(R.drawable.ic_haptic_feedback, R.string.drawer_haptic_feedback, UserAction.HAPTIC_FEEDBACK))
            }
            add(MenuItem(R.drawable.ic_drawer_cookies, R.string.drawer_cookies, UserAction.COOKIES))
        }

        return items
    }

    /**
     * Calls AppUtils.getVersionDescription on every call and takes the Context as a parameter
     * instead of keeping one in the view model.
     */
    fun getVersionText(context: Context): String = AppUtils.getVersionDescription(context)

    data class UiState(
        val itemsFlowable: Flowable<List<MenuItem>>
    ) : ViewState
}
