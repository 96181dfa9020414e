/*
 * Shows the signed-in user's marketing, alcohol and tobacco opt-ins plus a delete-account request,
 * and keeps a server copy and an edited copy of each flag. After the view is created it wires the
 * toolbar and click handlers, then asks the presenter to fetch; the fetch callback fills both
 * copies, mirrors the ban-deletion flag into the UserManager user and refreshes the UI. Taps
 * change only the edited copy, and saving sends it through the presenter. On success the server
 * copy takes the edited values; on failure the edited values roll back to the server copy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import android.animation.Animator
import app.theme3.ThemeHelper.getThemeColor
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.ConfirmationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import state.ComponentListState
import app.binding.FragmentUserPrivacyDataBinding
import app.lottie.LottieResources
import app.theme3.ThemeHelper

/**
 * Acts as the PrivacyView that the presenter calls back into, and as the toolbar listener.
 */
class UserPrivacyDataFragment : Hilt_UserPrivacyDataFragment<FragmentUserPrivacyDataBinding, PrivacyView, ComponentListState, PrivacyPresenter>(), PrivacyView, CustomSimpleToolbar.ToolbarListener {

    companion object {
        const val BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_FETCH_ERROR =
                "user_privacy_data_fetch_error_dialog"
        const val BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_ERROR = "user_privacy_data_save_error_dialog"

        fun newInstance(): UserPrivacyDataFragment {
            return UserPrivacyDataFragment()
        }
    }

    /**
     * Each flag has a server value, the last one fetched or saved, and a temp value being edited;
     * onUserPrivacyDataSaveError copies server into temp to undo edits.
     */
    private var mHasBanDeletionServerValue = false
    private var mHasBanDeletionTemp = false

    /**
     * Once true it stays true for this fragment instance, so later refreshes in
     * updateTopInfoForDeleteAccount keep the banner hidden after the user closes it.
     */
    private var mHasDismissedDeleteNotification = false

    /**
     * A null opt-in means the response carries no value for it, and
     * updateCheckBoxesAndDeleteAccountButton then hides that row; before the first fetch all are
     * false.
     */
    private var mHasMarketingOptinServerValue: Boolean? = false
    private var mHasAlcoholOptinServerValue: Boolean? = false
    private var mHasTobaccoOptinServerValue: Boolean? = false
    private var mHasMarketingOptinTemp: Boolean? = false
    private var mHasAlcoholOptinTemp: Boolean? = false
    private var mHasTobaccoOptinTemp: Boolean? = false

    override val screenType: String
        get() = "privacy_data"

    private var mIsDeleteAccount = false

    private fun initListeners() {

        binding?.apply viewBinding@{

            deleteAccountInfoLayout.deleteAccountTopInfoClose.setOnClickListener {
                // Set before the animation runs so that a fetch or save finishing mid-animation
                // does not bring the banner back.
                mHasDismissedDeleteNotification = true
                // Slide the info banner up by its own height, then hide it
                ValueAnimator.ofFloat(
                        0f,
                        -deleteAccountInfoLayout.deleteAccountTopInfo.height.toFloat()
                ).apply {
                    // The slide lasts 350 ms and slows toward the end.
                    duration = 350L
                    interpolator = AnimationUtils.loadInterpolator(
                            context,
                            android.R.anim.decelerate_interpolator
                    )
                    addUpdateListener { animation ->
                        val animatedValue = animation.animatedValue as Float
                        deleteAccountInfoLayout.deleteAccountTopInfo.translationY = animatedValue
                    }
                    // translationY only moves the banner on screen, so the listener sets it GONE
                    // at the end to release the space it takes in the layout.
                    addListener(DeleteAccountInfoHideListener(this@viewBinding))
                    start()
                }
            }

            marketingOptinViewGroup?.setOnClickListener {
                // A null value counts as false, so the first tap turns it into true; nothing is
                // sent until the send button is pressed.
                mHasMarketingOptinTemp = !(mHasMarketingOptinTemp ?: false)
                binding?.checkboxMarketingOptin?.isChecked = mHasMarketingOptinTemp ?: false
            }

            alcoholOptinViewGroup?.setOnClickListener {
                mHasAlcoholOptinTemp = !(mHasAlcoholOptinTemp ?: false)
                binding?.checkboxAlcoholOptin?.isChecked = mHasAlcoholOptinTemp ?: false
            }

            tobaccoOptinViewGroup?.setOnClickListener {
                mHasTobaccoOptinTemp = !(mHasTobaccoOptinTemp ?: false)
                binding?.checkboxTobaccoOptin?.isChecked = mHasTobaccoOptinTemp ?: false
            }

            // Sends all four edited values together, including the ban-deletion flag as last
            // fetched, saved or confirmed.
            sendPrivacyDataButton?.setOnClickListener {
                presenter?.savePrivacyData(
                        mHasMarketingOptinTemp,
                        mHasAlcoholOptinTemp,
                        mHasTobaccoOptinTemp,
                        mHasBanDeletionTemp
                )
            }

            // Nothing is saved here; the request goes out only if the user accepts in the
            // confirmation sheet.
            deleteAccountButton?.setOnClickListener {
                mIsDeleteAccount = true
                showDeleteConfirmationBottomSheet()
            }

        }
    }

    private fun initToolbar() {
        binding?.privacyToolbar?.apply {
            setToolBarTitle(getString(StringResourceIds.drawer_personal_data))
            setToolBarTitleVisibility(true)
            // Routes back and subtitle presses to onToolbarBackPressed and onSubtitleClicked
            // below.
            listener = (this@UserPrivacyDataFragment)
            enableElevation(true)
        }
    }

    private fun showDeleteConfirmationBottomSheet() {

        val confirmationBottomSheet = ConfirmationBottomSheet.newInstance(
                getString(StringResourceIds.user_privacy_delete_account_dialog_title),
                getString(StringResourceIds.user_privacy_delete_account_dialog_text),
                LottieResources.getORDER_TIME_OUT_LOTTIE()
        )

        // Shown with its own tag through the child manager, so it belongs to this fragment.
        confirmationBottomSheet.show(childFragmentManager, confirmationBottomSheet.tag)

        confirmationBottomSheet.setConfirmationListener(object : ConfirmationBottomSheet.ConfirmationListener {

            override fun onAcceptClick() {
                // Set before saving; if the save fails, onUserPrivacyDataSaveError restores the
                // server value and the delete button becomes enabled again.
                mHasBanDeletionTemp = true
                presenter?.savePrivacyData(
                        mHasMarketingOptinTemp,
                        mHasAlcoholOptinTemp,
                        mHasTobaccoOptinTemp,
                        mHasBanDeletionTemp
                )
                // The sheet closes straight away and does not wait for the save result, which
                // arrives through onUserPrivacyDataSaved or onUserPrivacyDataSaveError.
                confirmationBottomSheet.onSafeDismiss()
            }

            override fun onRejectClick() {
                confirmationBottomSheet.onSafeDismiss()
            }
        })
    }

    private fun updateCheckBoxesAndDeleteAccountButton() {
        binding?.apply {
            // A row is shown only when the server sent a value for it.
            marketingOptinViewGroup.visible(mHasMarketingOptinTemp != null)
            alcoholOptinViewGroup.visible(mHasAlcoholOptinTemp != null)
            tobaccoOptinViewGroup.visible(mHasTobaccoOptinTemp != null)
            checkboxMarketingOptin.isChecked = mHasMarketingOptinTemp ?: false
            checkboxAlcoholOptin.isChecked = mHasAlcoholOptinTemp ?: false
            checkboxTobaccoOptin.isChecked = mHasTobaccoOptinTemp ?: false
            // Once a deletion ban is recorded the button stays disabled, so the request cannot be
            // sent twice.
            deleteAccountButton.isEnabled = !mHasBanDeletionTemp
        }

        // Colours follow the enabled state set just above: the CTA colours while it can be
        // pressed, secondary colours once disabled.
        if (binding?.deleteAccountButton?.isEnabled == true) {
            binding?.deleteAccountButton?.apply {
                backgroundTintList =
                        ColorStateList.valueOf(context.getThemeColor(AttrIds.colorCTASecondary))
                setTextColor(
                        context.getThemeColor(AttrIds.primaryButtonText)
                )
            }
        } else {
            binding?.deleteAccountButton?.apply {
                backgroundTintList =
                        ColorStateList.valueOf(context.getThemeColor(AttrIds.colorSecondaryBackground))
                setTextColor(
                        context.getThemeColor(AttrIds.colorTextSecondary)
                )
            }
        }
    }

    private fun updateTopInfoForDeleteAccount() {
        // The banner appears only for a logged-in user whose shared user object has hasBanDeletion
        // true and who has not closed it; callers update that user object first, so this reads the
        // new value.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().hasBanDeletion == true && !mHasDismissedDeleteNotification) {
            binding?.deleteAccountInfoLayout?.deleteAccountTopInfo.visible(true)
        } else {
            binding?.deleteAccountInfoLayout?.deleteAccountTopInfo.visible(false)
        }
    }


    override fun onSubtitleClicked() {
        //no-op
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Only the error dialog is shown; the content layout stays hidden because it is made visible
     * only in onUserPrivacyDataFetched.
     */
    override fun onUserPrivacyDataFetchError() {
        showErrorDialog(
                StringResourceIds.connection_error,
                StringResourceIds.connection_error_desc,
                BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_FETCH_ERROR
        )
    }

    override fun onUserPrivacyDataFetched(userPrivacyDataResponse: UserPrivacyResponse) {

        // Temp and server copies start equal, so no edit is pending right after a fetch.
        mHasMarketingOptinTemp = userPrivacyDataResponse.hasMarketingOptin()
        mHasMarketingOptinServerValue = mHasMarketingOptinTemp
        mHasAlcoholOptinTemp = userPrivacyDataResponse.hasAlcoholOptin()
        mHasAlcoholOptinServerValue = mHasAlcoholOptinTemp
        mHasTobaccoOptinTemp = userPrivacyDataResponse.hasTobaccoOptin()
        mHasTobaccoOptinServerValue = mHasTobaccoOptinTemp
        mHasBanDeletionTemp = userPrivacyDataResponse.hasBanDeletion()
        mHasBanDeletionServerValue = mHasBanDeletionTemp

        if (UserManager.getInstance().isLoggedIn()) {
            // Must come before updateTopInfoForDeleteAccount, which reads the flag back from
            // UserManager rather than from this fragment.
            UserManager.getInstance().getUser().hasBanDeletion = mHasBanDeletionTemp
        }

        updateTopInfoForDeleteAccount()
        updateCheckBoxesAndDeleteAccountButton()

        // The content becomes visible only after it has been filled with fetched values.
        binding?.fragmentUserPrivacyData.visible(true)
    }

    override fun onUserPrivacyDataSaveError() {

        mIsDeleteAccount = false

        // Drops every unsaved edit, including a ban-deletion flag set by the confirmation sheet,
        // by copying the last server values back.
        mHasMarketingOptinTemp = mHasMarketingOptinServerValue
        mHasAlcoholOptinTemp = mHasAlcoholOptinServerValue
        mHasTobaccoOptinTemp = mHasTobaccoOptinServerValue
        mHasBanDeletionTemp = mHasBanDeletionServerValue

        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().getUser().hasBanDeletion = mHasBanDeletionTemp
        }

        // Redraws the checkboxes and button from the restored values; the banner is not refreshed
        // here.
        updateCheckBoxesAndDeleteAccountButton()

        showErrorDialog(
                StringResourceIds.failure,
                StringResourceIds.generic_error,
                BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_ERROR
        )
    }

    override fun onUserPrivacyDataSaved() {

        // The values just sent become the new baseline for later rollbacks.
        mHasMarketingOptinServerValue = mHasMarketingOptinTemp
        mHasAlcoholOptinServerValue = mHasAlcoholOptinTemp
        mHasTobaccoOptinServerValue = mHasTobaccoOptinTemp
        mHasBanDeletionServerValue = mHasBanDeletionTemp

        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().getUser().hasBanDeletion = mHasBanDeletionTemp
        }

        updateTopInfoForDeleteAccount()
        updateCheckBoxesAndDeleteAccountButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initListeners()

        // Fetching comes last so the toolbar and handlers are in place before any callback updates
        // the UI.
        presenter?.requestPrivacyDataFetch()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserPrivacyDataBinding {
        // Not attached to the container here, since the fragment returns the root view itself.
        return FragmentUserPrivacyDataBinding.inflate(inflater, container, false)
    }

    /**
     * Declared as a nested rather than inner class, so it holds only the binding passed in, not
     * the fragment.
     */
    class DeleteAccountInfoHideListener constructor(
            private val binding: FragmentUserPrivacyDataBinding
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.deleteAccountInfoLayout.deleteAccountTopInfo.visibility = View.GONE
        }
    }

}
