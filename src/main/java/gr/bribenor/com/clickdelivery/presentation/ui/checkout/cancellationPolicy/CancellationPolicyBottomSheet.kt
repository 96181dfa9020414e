/*
 * Shows the cancellation terms held in the app session's provisioning messages. When the view is
 * created it posts an impression event, registers itself for resize callbacks, and fills the title
 * and HTML description. The title is kept in a field so that the full-screen callback can reuse it
 * as the toolbar title.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LayoutBottomSheetCancellationPolicyBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.tracker.ImpressionMarkerEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import javax.inject.Inject

@AndroidEntryPoint
class CancellationPolicyBottomSheet :
    BaseBottomSheet<LayoutBottomSheetCancellationPolicyBinding>(),
    BaseBottomSheet.OnBottomSheetResizeListener {

    /**
     * Injected by Hilt. It must be available before onViewCreated, which posts on it.
     */
    @Inject
    lateinit var eventBus: EventBus

    /**
     * Empty until onViewCreated reads the terms. onFullScreen copies it into the toolbar.
     */
    private var title = ""

    private fun postCancellationOrderDrawerLoadedEvent() {
        eventBus.post(ImpressionMarkerEvent())
    }


    override fun onFullScreen() {
        setToolbarTitle(title)
        binding?.titleTextView?.visibility = View.GONE
    }

    override fun onHalfScreen() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted on every view creation, so a recreated view posts the impression again.
        postCancellationOrderDrawerLoadedEvent()

        // Without this registration, onFullScreen and onHalfScreen would not be tied to this
        // sheet's resizing.
        setBottomSheetResizeListener(this)

        val termsModel = AppSession.getInstance().provisioning.messages
        // Missing messages or a missing title both give an empty title.
        title = termsModel?.cancellationTermsTitle.orEmpty()
        binding?.let {
            it.titleTextView.text = title
            // The terms text is rendered as HTML and passed on even when null.
            it.descriptionTextView.text = AppUtils.fromHtml(termsModel?.cancellationTerms)
            it.closeBtn.setOnClickListener {
                onSafeDismiss()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): LayoutBottomSheetCancellationPolicyBinding =
        LayoutBottomSheetCancellationPolicyBinding.inflate(inflater)

    companion object {
        fun newInstance(): CancellationPolicyBottomSheet {
            return CancellationPolicyBottomSheet()
        }
    }
}
