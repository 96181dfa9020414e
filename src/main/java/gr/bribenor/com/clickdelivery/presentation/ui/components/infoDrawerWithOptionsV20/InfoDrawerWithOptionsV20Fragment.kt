/*
 * Shows a bottom sheet that renders a list of components, with an optional background, a sized
 * main asset, and a markdown title and subtitle, all driven by InfoDrawerWithOptionsViewModel.
 * onViewCreated dismisses the sheet at once when the component has no entries. Otherwise it binds
 * the components delegate to the recycler view, collects UI events and state while the view is at
 * least STARTED, and then hands the component to the view model. Link taps in the subtitle go to
 * the view model as intents; OpenWebView events come back and become WebPage commands for the
 * parent's command invoker. GoBack events dismiss the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.InfoDrawerWithOptionsBinding2 as InfoDrawerWithOptionsBinding
import com.bribenor.domain.model.component.command.WebPageParameters
import app.component.ModalInfoWithOptionsV20Component as ModalInfoWithOptions
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetViewSpec
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler
import injection.InjectableContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.CommandsContextWrapper
import app.navigation.Destination

@AndroidEntryPoint
class InfoDrawerWithOptionsV20Fragment :
    Hilt_InfoDrawerWithOptionsV20Fragment<InfoDrawerWithOptionsBinding>(), BaseBottomSheet2.BottomSheetListener,
    ComponentsDelegate.ComponentsCallbacks, InjectableContext {

    companion object {
        /**
         * The component is kept only in a field, so a fragment the system recreates starts with it
         * null and is dismissed in onViewCreated.
         */
        fun newInstance(component: ModalInfoWithOptions) = InfoDrawerWithOptionsV20Fragment().apply {
            this.component = component
        }
    }

    private val viewModel by viewModels<InfoDrawerWithOptionsViewModel>()
    private var component: ModalInfoWithOptions? = null
    @Inject lateinit var componentsDelegate: ComponentsDelegate
    /**
     * Exposes the injected delegate, so it is only valid after Hilt injection has run.
     */
    override val delegateForViewCallbacks get() = componentsDelegate
    override val isHalfScreen = false
    override val shouldShowShadow: Boolean = true
    /**
     * Converted from 32 dp to pixels once, when the fragment is constructed.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(32)
    override val containerBackground: Int = DrawableResources.background_color_main_radius_top_12dp
    private var parentCallbacks: CommandInvokerProvider? = null

    fun setParentCallbacks(parentCallbacks: CommandInvokerProvider) {
        this.parentCallbacks = parentCallbacks
    }

    override fun inflate(inflater: LayoutInflater) = InfoDrawerWithOptionsBinding.inflate(inflater)

    /**
     * Kept as a single property so the same instance can be attached to the subtitle and later
     * detached in onDestroyView.
     */
    val linkTextListener = object : MarkdownStyler.LinkClickListener {
        override fun onLinkTextClicked(url: String) {
            viewModel.processIntent(OnLinkTextClicked(url))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers both a null component and a null or empty component list.
        if (component?.componentList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The delegate must be set up before state is collected, because setUiState pushes items
        // into it; init runs last, after the collectors are launched.
        setupComponentsDelegate()
        observeUiEvents()
        observeUiState()
        setBottomSheetListener(this)
        component?.let { viewModel.init(componentsDelegate, it) }
    }

    private fun observeUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { event ->
                    when (event) {
                        InfoDrawerWithOptionsViewModel.UiEvent.GoBack -> {
                            dismissAllowingStateLoss()
                        }
                        is InfoDrawerWithOptionsViewModel.UiEvent.OpenWebView -> {
                            openWebView(event.url)
                        }
                    }
                }
            }
        }
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { setUiState(it) }
            }
        }
    }

    private fun openWebView(url: String) {
        executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    Destination.WebPage(
                        WebPageParameters(null, url, true)
                    )
                )
            )
        )
    }

    private fun setUiState(uiState: InfoDrawerWithOptionsViewModel.UiState) {
        // Null fields leave the current views untouched, so the background and main asset are only
        // ever shown here, never hidden again.
        uiState.background?.let(::setUpBackground)
        uiState.mainAsset?.let(::setUpMainAsset)
        uiState.dismissButton?.let(::setupAssetCloseButton)
        binding?.run {
            // Visibility is recomputed on every state, so a later state without a title or
            // subtitle hides that view.
            titleTextView.isVisible = uiState.title != null
            descriptionTextView.isVisible = uiState.subtitle != null
            uiState.title?.let { title ->
                titleTextView.setMarkdown(title)
            }
            uiState.subtitle?.let { subtitle ->
                descriptionTextView.setLinkTextClickedListener(linkTextListener)
                descriptionTextView.setMarkdown(subtitle)
            }
            componentsDelegate.setComponents(uiState.items)
        }
    }

    private fun setUpBackground(asset: AssetViewSpec) {
        binding?.run {
            backgroundView.isVisible = true
            backgroundView.setupView(asset)
        }
    }

    private fun setUpMainAsset(asset: InfoDrawerWithOptionsViewModel.UiState.MainAssetState) {
        binding?.run {
            lottieAnimationView.isVisible = true
            lottieAnimationView.layoutParams = lottieAnimationView.layoutParams.apply {
                // With no width resource the view fills its parent; otherwise the resource id is
                // resolved to pixels. Height always comes from a resource.
                width = asset.width?.let { resources.getDimensionPixelSize(it) } ?: ViewGroup.LayoutParams.MATCH_PARENT
                height = resources.getDimensionPixelSize(asset.height)
            }
            // Needed so the changed layout params take effect before the asset is set up.
            lottieAnimationView.requestLayout()
            lottieAnimationView.setupView(asset.asset)
        }
    }
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = null,
            recyclerView = binding?.recyclerViewComponents,
            adapterType = ComponentsAdapter::class.java
        )
    }

    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        // Does nothing when no parent callbacks were set or after onDetach has cleared them, so
        // commands are silently dropped.
        parentCallbacks?.commandInvoker?.executeCommands(commandsContextWrapper)
    }

    override fun onDestroyView() {
        // Detaches the link listener before the view is torn down, so the text view no longer
        // points back into this fragment.
        binding?.descriptionTextView?.setLinkTextClickedListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so any command that arrives later reaches no parent.
        parentCallbacks = null
    }

}
