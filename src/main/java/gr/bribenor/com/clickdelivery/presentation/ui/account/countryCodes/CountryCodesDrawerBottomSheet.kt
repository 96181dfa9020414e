/*
 * Bottom sheet that lists country codes with a search field. newInstance puts the list into the
 * arguments as a parcelable array, and onViewCreated hands it to the presenter, which calls
 * showCountryCodeList to fill the adapter. Typing or submitting a search goes through the
 * presenter's filter and comes back through the same showCountryCodeList. Tapping a row reports
 * the code to the listener found in onAttach and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCountryCodesBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.adapter.CountryCodeAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.utils.AppUtils

@AndroidEntryPoint
class CountryCodesDrawerBottomSheet :
    Hilt_CountryCodesDrawerBottomSheet<FragmentCountryCodesBinding, CountryCodesView, CountryCodesInteractor, CountryCodesPresenter2>(),
    CountryCodesView, CustomSearchView.SearchListener, BaseBottomSheet2.BottomSheetListener {

    /**
     * Set in onAttach and cleared in onDetach, so a selection made while detached reports to
     * nobody.
     */
    private var callbacks: CountryCodeSelectionListener? = null

    private fun initLayout() {
        // Does nothing until the fragment has a view.
        view?.let { view ->
            setToolbarTitle(getString(StringResourceIds.country_codes_title))
            AppUtils.closeKeyboard(view)
            initAdapter()
            initSearchView()
            calculateRecyclerMinimumHeight()
            setBottomSheetListener(this)
        }
    }

    private fun initAdapter() {
        binding?.countryCodeList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryCodesDrawerBottomSheet.adapter
        }
    }

    /**
     * The minimum height is the screen height minus 56dp in pixels minus the search view's height.
     * For example, on a 2000 px screen where 56dp converts to 168 px and the search view is 150 px
     * tall, the result is 1682. If the search view has not been laid out yet, its height is 0 and
     * only the 56dp is subtracted.
     */
    private fun calculateRecyclerMinimumHeight() {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        binding?.countryCodeList?.minimumHeight = (
            height -
                AppUtils.convertDpToPixel(56) -
                (binding?.searchView?.height ?: 0)
            )
    }

    private fun initSearchView() {
        binding?.searchView?.let { searchView ->
            searchView.init(
                imeOption = 3,
                listener = this
            )
            searchView.setHint(StringResourceIds.search_code_hint)
        }
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        // Returning to half-screen mode scrolls the list back to the top.
        if (!isFullScreen) binding?.countryCodeList?.scrollToPosition(0)
    }

    override fun onClosePressed() {
        // Closing clears the search text instead of dismissing the sheet.
        binding?.searchView?.clearSearch()
    }

    override fun onSearchBackPressed() {
        onSafeDismiss()
    }

    /**
     * Filters with the submitted query and hides the keyboard, but only while the view exists.
     */
    override fun onSearchDone(query: String) {
        view?.let { view ->
            presenter?.filterCountryCodesList(query = query)
            AppUtils.closeKeyboard(view)
        }
    }

    @SuppressLint("CheckResult")
    override fun onAfterTextChanged(editable: String) {
        // Every text change starts a new filter subscription, and each one is added to the
        // presenter's composite disposable.
        presenter?.filterCountryCodesList(query = editable)
    }

    override fun showCountryCodeList(countryCodesList: List<DomainCountryCode>) {
        adapter.setCountryCodes(countryCodesList)
    }

    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val shouldShowShadow: Boolean = false

    override val isHalfScreen: Boolean = true

    override fun inflate(inflater: LayoutInflater): FragmentCountryCodesBinding =
        FragmentCountryCodesBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
        // If the argument is missing, null is passed and the list becomes empty; elements of
        // another type are skipped.
        presenter?.init(arguments?.getParcelableArray(ARGS_COUNTRY_CODES)?.filterIsInstance<DomainCountryCode>())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is taken as the listener first; a parent fragment that implements the
        // interface replaces it.
        callbacks = context as? CountryCodeSelectionListener
        if (parentFragment is CountryCodeSelectionListener) callbacks =
            parentFragment as? CountryCodeSelectionListener
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    interface CountryCodeSelectionListener {
        fun onCountryCodeSelected(countryCode: DomainCountryCode)
    }

    /**
     * Built when the instance is created. The lambda reads callbacks at click time, so it uses
     * whichever listener is attached when the row is tapped.
     */
    private val adapter = CountryCodeAdapter { countryCode ->
        callbacks?.onCountryCodeSelected(countryCode)
        onSafeDismiss()
    }

    companion object {
        private const val ARGS_COUNTRY_CODES = "args_country_codes"

        /**
         * This is the only place in this class that sets the arguments read in onViewCreated.
         */
        fun newInstance(countryCodesList: List<DomainCountryCode>): CountryCodesDrawerBottomSheet {
            val fragment = CountryCodesDrawerBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArray(ARGS_COUNTRY_CODES, countryCodesList.toTypedArray())
            fragment.arguments = bundle

            return fragment
        }
    }
}
