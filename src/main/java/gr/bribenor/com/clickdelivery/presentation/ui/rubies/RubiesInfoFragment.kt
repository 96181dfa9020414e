/*
 * Lists the shops where rubies can be earned and sends a tapped shop to its profile. After the
 * view is created, the fragment asks the presenter to load the data. The presenter then calls back
 * into the RubiesInfoView methods here: loading on and off, then the list, an empty state or an
 * error state. A shop tap travels from the adapter through onShopClicked to the presenter,
 * together with the reset-address flag that newInstance stored in the arguments. The presenter
 * then calls navigateToShopProfile.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RubiesInfoBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.rubies.RubiesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.ShopProfileParameters
import app.rubies2.ShopRubiesInfo

@AndroidEntryPoint
class RubiesInfoFragment :
    Hilt_RubiesInfoFragment<RubiesInfoBinding, RubiesInfoView, RubiesInteractor, RubiesInfoPresenter2>(),
    RubiesInfoView {

    /**
     * Created on first use in initAdapter. The click lambda sends the shop id through
     * onShopClicked so that the presenter decides whether to clear the address before navigating.
     */
    private val rubiesInfoAdapter: RubiesAdapter by lazy {
        RubiesAdapter { shopId -> onShopClicked(shopId) }
    }

    private fun getRubiesInfo() {
        presenter?.getRubiesDetails()
    }

    private fun hideRubiesInfoViews() {
        binding?.apply {
            // Used by both the empty and the error state. Every defined transition gets setEnabled(false),
            // and the header views are hidden so only the state view remains.
            root.definedTransitions.forEach { it.setEnabled(false) }
            toolbarInfoBtn.isVisible = false
            rubiesInfoBannerAnimatedAsset.isVisible = false
            rubiesInfoTitleContainer.isVisible = false
        }
    }

    private fun initAdapter() {
        binding?.rubiesInfoList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rubiesInfoAdapter
        }
    }

    private fun initToolbar() {
        binding?.apply {
            toolbarBackBtn.singleClick {
                activity?.onBackPressed()
            }
            toolbarInfoBtn.singleClick {
                openFragment(RubiesAdditionalInfoFragment.newInstance(), true)
            }
        }
    }

    private fun onShopClicked(shopId: Long) {
        // The flag is read on every click. If the arguments or the key are missing it falls back
        // to false, so an instance built without newInstance never clears the address.
        presenter?.onShopClicked(shopId, arguments?.getBoolean(RESET_ADDRESS_ON_SHOP_CLICK, false) ?: false)
    }

    // Sizes the status bar placeholder to the status bar height in both the start and end constraint sets
    private fun setupStatusBar() {
        // Both constraint sets are patched. If only one were, the placeholder height would jump
        // when the motion moves between the start and end states.
        binding?.root?.apply {
            getConstraintSet(R.id.start)?.apply {
                constrainHeight(R.id.statusBarPlaceholder, getStatusBarHeight())
            }
            getConstraintSet(R.id.end)?.apply {
                constrainHeight(R.id.statusBarPlaceholder, getStatusBarHeight())
            }
        }
    }

    private fun setupViews() {
        setupStatusBar()
        initToolbar()
        initAdapter()
        // The load is requested last, so the list already has its adapter and the toolbar is wired
        // before any result is delivered.
        getRubiesInfo()
    }

    /**
     * Shared tail of the empty and error states. Only the message resource differs, for example
     * R.string.generic_error for a failed load. The state view's button is always hidden here.
     */
    private fun showStateViews(stringResId: Int) {
        binding?.apply {
            emptyStateTitleTextView.isVisible = true
            viewState.isVisible = true
            viewState.setDescriptionText(stringResId)
            viewState.setButtonVisibility(false)
        }
    }

    override val screenType: String get() = "rubies_gamification"

    override fun hideRubiesInfoLoading() {
        binding?.rubiesInfoSkeletonView?.visibility = View.GONE
    }

    override fun navigateToShopProfile(shopId: Long) {
        // Builds a single ShopProfile destination in which only the shop id and the false flag are
        // set. Every other parameter is null.
        executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    Destination.ShopProfile(
                        ShopProfileParameters(shopId, null, null, null, false, view = null)
                    )
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view exists, so the flag is already in place when the view
        // is built.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showEmptyStateLayout() {
        hideRubiesInfoViews()
        showStateViews(R.string.rubies_info_empty_state_text)
    }

    override fun showErrorStateLayout() {
        hideRubiesInfoViews()
        showStateViews(R.string.generic_error)
    }

    override fun showRubiesInfoLoading() {
        binding?.rubiesInfoSkeletonView?.visibility = View.VISIBLE
    }

    override fun updateRubiesInfo(rubiesInfoList: List<ShopRubiesInfo>) {
        // The presenter calls this only with a non-empty result. An empty one goes to
        // showEmptyStateLayout instead.
        rubiesInfoAdapter.addAll(rubiesInfoList)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RubiesInfoBinding.inflate(inflater, container, false)

    companion object {
        // The flag is stored under RESET_ADDRESS_ON_SHOP_CLICK and read back on each shop click.
        fun newInstance(resetAddressOnShopClick: Boolean) = RubiesInfoFragment().apply {
            arguments = Bundle().apply {
                putBoolean(RESET_ADDRESS_ON_SHOP_CLICK, resetAddressOnShopClick)
            }
        }
        const val RESET_ADDRESS_ON_SHOP_CLICK = "RESET_ADDRESS_ON_SHOP_CLICK"
    }
}
