/*
 * Two bottom sheets show server-supplied or caller-supplied info, and one asks for a rating.
 * GenericInfoBottomSheet receives an ErrorData through its arguments and reads it back in
 * onViewCreated. It then picks a Lottie animation from the status type, fills the title and the
 * HTML subtitle, and shows up to two action buttons. A button tap hands its Action to the host
 * Listener captured in onAttach. That Listener is held weakly and released in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ButtonStyle
import gr.bribenor.com.clickdelivery.data.model.response.DrawerType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.fromHtml
import app.lottie.LottieResources
import app.binding.BottomSheetInfoGenericBinding
import java.lang.ref.WeakReference

/**
 * Both buttons are shown only when a matching entry exists in actionList, so any button without
 * one keeps its layout visibility.
 */
class GenericInfoBottomSheet : BaseBottomSheet<BottomSheetInfoGenericBinding>() {

    /**
     * Stays null until onViewCreated reads the arguments, so every use goes through safe calls
     * with fallbacks.
     */
    private var genericErrorData: ErrorData? = null
    /**
     * Set only when the attaching Context implements Listener, so taps do nothing for any other
     * host.
     */
    private var listener: WeakReference<Listener>? = null

    companion object {
        private const val ARGS_ERROR_DATA = "args_error_date"

        /**
         * The ErrorData is passed as a Parcelable argument, so it is restored with the fragment
         * when the fragment is recreated.
         */
        fun newInstance(errorData: ErrorData): GenericInfoBottomSheet {
            return GenericInfoBottomSheet().apply {
                arguments = Bundle().apply { putParcelable(ARGS_ERROR_DATA, errorData) }
            }
        }
    }

    interface Listener {
        fun onGenericInfoBottomSheetButtonActionListener(action: Action)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the Context is checked, so a parent fragment that implements Listener is never
        // picked up.
        if(context is Listener)
            listener = WeakReference(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing and nulling the reference means no tap after detach reaches the old host.
        listener?.clear()
        listener = null
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetInfoGenericBinding {
        return BottomSheetInfoGenericBinding.inflate(inflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything below, which all reads genericErrorData.
        readArguments()
        // A missing componentView or status type falls back to the ERROR animation.
        setLottieAnimation(genericErrorData?.componentView?.componentViewStatusType ?: DrawerType.ERROR)

        binding?.scaTitleTextView?.text = genericErrorData?.componentView?.title ?: ""
        // A missing subtitle becomes an empty string before HTML parsing, so fromHtml never
        // receives null.
        binding?.scaSubTitleTextView?.text = fromHtml(genericErrorData?.componentView?.subTitle ?: "")

        // PRIMARY BUTTON
        val primaryAction = genericErrorData?.componentView?.actionList?.getOrNull(0)
        // getOrNull(0) leaves the primary button untouched when actionList is null or empty.
        primaryAction?.let { action ->
            binding?.mainActionButtonView?.let { enableActionButton(action, it) }
        }

        // SECONDARY BUTTON
        val size = genericErrorData?.componentView?.actionList?.size ?: 1
        if(size > 1){
            val secondAction = genericErrorData?.componentView?.actionList?.get(1)
            secondAction?.let { action ->
                binding?.secondaryActionButtonView?.let { enableActionButton(action, it) }
            }
        }
    }

    private fun readArguments() {
        genericErrorData = arguments?.getParcelable(ARGS_ERROR_DATA)
    }

    private fun setLottieAnimation(type: DrawerType) {
        val lottieUrl = when (type) {
            DrawerType.SUCCESS -> LottieResources.getORDER_CONFIRMATION_LOTTIE()
            DrawerType.INFORMATION -> LottieResources.getEMPTY_STATE_LOTTIE()
            // ERROR and every unlisted type share the same timeout animation.
            DrawerType.ERROR -> LottieResources.getORDER_TIME_OUT_LOTTIE()
            else -> LottieResources.getORDER_TIME_OUT_LOTTIE()
        }
        binding?.apply {
            lottieAnimationView.apply {
                setAnimation(lottieUrl)
                playAnimation()
                // Tapping the animation replays it from the start.
                setOnClickListener {
                    playAnimation()
                }
            }
        }
    }

    private fun setButtonStyle(
        title: MainButtonView?,
        style: ButtonStyle
    ) {
        title?.apply {
            when (style) {
                ButtonStyle.SECONDARY -> setColors(
                    AttrIds.colorSecondaryBackground,
                    AttrIds.colorTextPrimary
                )

                // PRIMARY restores the view's default colors, which matters if the view was styled
                // before.
                ButtonStyle.PRIMARY -> {
                    resetStyle()
                }
            }
        }
    }

    private fun enableActionButton(action: Action, view: MainButtonView) {
        view.visible(true)
        view.setupText(action.title ?: "")
        // A missing componentActionType is styled as SECONDARY.
        setButtonStyle(view, action.componentActionType ?: ButtonStyle.SECONDARY)
        // The Action is captured per button, and the listener is looked up at tap time, so a host
        // detached in between receives nothing.
        view.setOnClickListener { listener?.get()?.onGenericInfoBottomSheetButtonActionListener(action)}
    }


}
