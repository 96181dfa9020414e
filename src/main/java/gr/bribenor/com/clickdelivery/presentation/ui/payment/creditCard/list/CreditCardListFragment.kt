/*
 * Shows the user's credit cards as a component list topped by a header whose title depends on
 * whether the screen was opened from checkout. onCreateView hands the injected delegate over, and
 * onViewCreated wires the toolbar, list and add button before asking the presenter to load cards
 * with the checkout flag and mode from the arguments. The presenter then calls back through
 * showListLoading, showComponents or showEmptyState. Row deletes go to the presenter and row
 * selections go to the components delegate. The add button opens the add-card screen and passes
 * the mode on.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCreditCardListBinding
import app.navigation.Command
import app.navigation.ScreenMode
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter.PayPalComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.tracker.OriginEvent
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import injection.InjectableContext
import javax.inject.Inject

class CreditCardListFragment : Hilt_CreditCardListFragment<FragmentCreditCardListBinding, CreditCardListView, CreditCardListUseCaseImpl, CreditCardListPresenter>(),
    CreditCardListView, InjectableContext, PayPalComponentsAdapter.ActionCallbacks,
    CustomSimpleToolbar.ToolbarListener {

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCreditCardListBinding.inflate(inflater, container, false)

    override val screenType: String get() = "user_credit_cards"

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var eventBus: org.greenrobot.eventbus.EventBus

    private var callbacks: CreditCardListCallbacks? = null

    /**
     * Created on first use with an empty list; addComponentsToAdapter replaces its whole contents
     * each time.
     */
    private val componentsAdapter: PayPalComponentsAdapter by lazy {
        PayPalComponentsAdapter(arrayListOf(), this)
    }

    companion object {
        const val MODE = "mode"
        const val IS_INITIATED_FROM_CHECKOUT = "isInitiatedFromCheckout"

        /**
         * Both values are stored in the arguments bundle so later reads see them:
         * getCreditCardsData, addComponentsToAdapter and gotToAddCreditCard.
         * isInitiatedFromCheckout defaults to false.
         */
        fun newInstance(
            isInitiatedFromCheckout: Boolean = false,
            mode: String
        ): CreditCardListFragment {
            val bundle = Bundle()
            bundle.putBoolean(IS_INITIATED_FROM_CHECKOUT, isInitiatedFromCheckout)
            bundle.putString(MODE, mode)
            val fragment = CreditCardListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The header row repeats the toolbar title, so the adapter gets at least one item even for an
     * empty list. Title choice: flag false gives the account title. Flag true, or no arguments at
     * all (null == false is false), gives the checkout title.
     */
    private fun addComponentsToAdapter(list: List<ComponentDataModel>) {
        binding?.recyclerView?.visibility = View.VISIBLE
        val title: String
        if (arguments?.getBoolean(IS_INITIATED_FROM_CHECKOUT, false) == false) {
            title = getString(StringResourceIds.credit_card_user_account_choose)
        } else {
            title = getString(StringResourceIds.credit_card_choose)
        }
        binding?.toolbar?.setToolBarTitle(title)
        val listComponents =
            mutableListOf<ComponentDataModel>(HeaderView.HeaderDataModel(title))
        listComponents.addAll(list)
        componentsAdapter.setComponents(listComponents)
    }

    /**
     * With no arguments the flag counts as false; mode may be null and is passed through
     * unchanged.
     */
    internal fun getCreditCardsData(mode: String?) {
        presenter?.setupWith(
            arguments?.getBoolean(IS_INITIATED_FROM_CHECKOUT, false) ?: false,
            mode
        )
    }

    override val delegateForViewCallbacks: ComponentsDelegate get() = componentsDelegate

    /**
     * Deletion is decided entirely by the presenter; the fragment only forwards the row's uuid.
     */
    override fun onDelete(uuid: String) {
        presenter?.deleteCreditCard(uuid)
    }

    /**
     * Detaches the toolbar from the list's scrolling before the base teardown runs.
     */
    override fun onDestroyView() {
        binding?.toolbar?.removeScrollViewListener()
        super.onDestroyView()
    }

    override fun onError(message: String?) {
        showErrorDialog(description = message, tag = "error_credit_cart")
    }

    override fun onSelect(uuid: String) {
        componentsDelegate.onClick(uuid)
    }

    override fun onSubtitleClicked() {
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The toolbar, list and button are wired before the load request, and the components delegate
     * is set up after the request has been issued.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        getCreditCardsData(arguments?.getString(MODE))
        setupComponentsDelegate()
    }

    /**
     * Hides the empty state and shows the add button before filling the list.
     */
    override fun showComponents(accounts: List<ComponentDataModel>) {
        binding?.run {
            emptyState.visibility = View.GONE
            emptyState.enableNoResultView(false)
            addButton.visibility = View.VISIBLE
        }
        addComponentsToAdapter(accounts)
    }

    /**
     * Only the header row is shown; the add button's visibility is left as it was.
     */
    override fun showEmptyState() {
        binding?.emptyState?.run {
            visibility = View.VISIBLE
            enableNoResultView(true)
            setEmptyStateDescription(getString(StringResourceIds.credit_card_list_no_results))
        }
        addComponentsToAdapter(emptyList())
    }

    override fun showListLoading() {
        binding?.progress?.visible(true)
    }

    /**
     * These overrides use CreditCardListView's default implementations, selected explicitly with
     * the qualified super.
     */
    override fun hasComponentsWithUuid(uuid: String) = super<CreditCardListView>.hasComponentsWithUuid(uuid)

    override fun onEmptyState(isEmpty: Boolean) = super<CreditCardListView>.onEmptyState(isEmpty)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * componentsDelegate is read here, so it must already be injected by the time the view is
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setComponentsDelegateInternal(this.componentsDelegate)
        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun dismissListLoading() {
        binding?.progress?.visible(false)
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun handleCommand(command: Command) = super<CreditCardListView>.handleCommand(command)

    /**
     * In subscription mode an origin event is posted before the add screen opens. The mode,
     * possibly null, is forwarded to the new fragment.
     */
    override fun gotToAddCreditCard() {
        val mode = arguments?.getString(MODE)
        if (mode == ScreenMode.SUBSCRIPTION.value) {
            eventBus.post(OriginEvent("subscription"))
        }
        openFragment(AddCreditCardFragment.newInstance(mode), true)
    }

    override fun searchClicked() = super<CreditCardListView>.searchClicked()

    override fun toolbarHeaderClicked() = super<CreditCardListView>.toolbarHeaderClicked()

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.run {
            layoutManager = linearLayoutManager
            // A zero change duration makes item updates apply without the change cross-fade.
            itemAnimator?.changeDuration = 0
            adapter = componentsAdapter
        }
    }

    private fun initToolbar() {
        binding?.run {
            // Links the toolbar to the list's scrolling; onDestroyView removes this listener
            // again.
            toolbar.setScrollView(recyclerView, null)
            toolbar.listener = this@CreditCardListFragment
        }
    }

    private fun setupComponentsDelegate() {
        // Connects the delegate to this view and the presenter, with ComponentsAdapter as the
        // adapter type.
        componentsDelegate.setup(this, presenter, null, null, adapterType = ComponentsAdapter::class.java)
    }

    private fun initListener() {
        binding?.addButton?.setOnClickListener {
            gotToAddCreditCard()
        }
    }

    private fun setupView() {
        initToolbar()
        initRecyclerView()
        initListener()
    }

    interface CreditCardListCallbacks
}
