/*
 * Bottom sheet that lists the supported languages and reports the user's choice to a Listener,
 * which is either the host activity or the parent fragment. The show-title flag goes in through
 * the arguments bundle and is read in onCreate. onViewCreated posts a tracking event, then sets up
 * the views and fills the list. Choosing a language dismisses the sheet and notifies the listener.
 * Detaching sends a separate dismissal callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet as BaseBottomSheetFragment
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder as ScreenTrackEvent
import gr.bribenor.com.clickdelivery.AppConfig
import org.greenrobot.eventbus.EventBus
import app.binding.LanguageChangeBinding
import language.Language

class LanguageChangeDrawer : BaseBottomSheetFragment<LanguageChangeBinding>() {

    companion object {
        private const val ARG_SHOW_TITLE_AND_DESCRIPTION = "arg_show_title_and_description"

        /**
         * Creates a new instance of the LanguageChangeDrawer.
         *
         * @param showTitleAndDescription If true, shows the title and description text views.
         *   Defaults to false.
         */
        fun newInstance(showTitleAndDescription: Boolean = false): LanguageChangeDrawer {
            // The flag is stored in the arguments bundle rather than a field, so it survives
            // recreation of the fragment and is read back in onCreate.
            return LanguageChangeDrawer().apply {
                arguments = bundleOf(
                    ARG_SHOW_TITLE_AND_DESCRIPTION to showTitleAndDescription
                )
            }
        }
    }

    private var listener: Listener? = null
    private var showTitleAndDescription: Boolean = false
    /**
     * Read once per instance; initAdapter may remove an entry from it, so the returned collection
     * must be mutable.
     */
    private val supportedLanguages = AppConfig.GET_SUPPORTED_LANGUAGES()

    /**
     * Dismisses first and then hands the chosen language to the listener.
     */
    private val adapter = LanguageAdapter { item ->
        onSafeDismiss()
        listener?.onLanguageSelected(item)
    }

    override fun inflate(inflater: LayoutInflater): LanguageChangeBinding {
        return LanguageChangeBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, and a parent fragment that implements Listener then
        // overwrites it. If neither implements it, the listener stays null and events are dropped.
        listener = context as? Listener
        (parentFragment as? Listener)
            ?.let { listener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to false.
        showTitleAndDescription = arguments?.getBoolean(ARG_SHOW_TITLE_AND_DESCRIPTION) ?: false
    }

    override fun onDetach() {
        super.onDetach()
        // This runs on every detach, whether or not a language was picked, so a selection leads to
        // both onLanguageSelected and this callback.
        listener?.onLanguageBottomSheetDismissed()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted each time the view is created, so recreating the view sends the "language" page
        // event again.
        EventBus.getDefault().post(
            ScreenTrackEvent("language")
        )
        setupView()
        initAdapter()
    }

    private fun initAdapter() {
        binding?.let {
            it.languageRecyclerView.layoutManager = LinearLayoutManager(context)
            it.languageRecyclerView.adapter = adapter
        }
        // Russian is removed before the list reaches the adapter, so it never appears while the
        // remote flag is off. A repeat call finds nothing to remove.
        if (!RemoteConfigFlags.instance.isRussianEnabled()) {
            supportedLanguages.remove(Language.RUSSIAN)
        }
        adapter.set(supportedLanguages)
    }

    /**
     * Title and description always share one visibility, taken from the same argument.
     */
    private fun setTitleAndDescriptionVisibility() {
        binding?.descriptionTextView?.visibility =
            if (showTitleAndDescription) View.VISIBLE else View.GONE
        binding?.titleTextView?.visibility =
            if (showTitleAndDescription) View.VISIBLE else View.GONE
    }

    private fun setupLottieView() {
        // On limited devices the animation is hidden and never loaded. Otherwise the globe
        // animation is set from raw resources.
        if (hasLimitedResources) {
            binding?.lottieView?.visibility = View.GONE
        } else {
            binding?.lottieView?.let { lottieView ->
                lottieView.visibility = View.VISIBLE
                lottieView.setAnimation(R.raw.language_change_globe)
            }
        }
    }

    private fun setupView() {
        setupLottieView()
        setTitleAndDescriptionVisibility()
    }

    /**
     * Interface for subscribing to the LanguageChangeDrawer events.
     */
    interface Listener {

        /**
         * Called when the user selects a language.
         * Gives out the selected language.
         */
        fun onLanguageSelected(language: Language)

        /**
         * Called when the LanguageChangeDrawer is dismissed.
         */
        fun onLanguageBottomSheetDismissed() {}
    }
}
