/*
 * Shows a catalog screen whose content is driven by a presenter, built from a catalog URL and an
 * optional navigation title passed in the arguments. In onViewCreated the presenter is set up with
 * those arguments before the toolbar is configured. The presenter then calls back through the view
 * interface, either to open an explore-category screen or to report an error. The toolbar sends
 * back presses and search clicks to this fragment, which acts on both.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import transition.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar

import hp.CatalogPlaceholderBinding

@AndroidEntryPoint
class CatalogPlaceholderFragment :
    BaseFragment<CatalogPlaceholderBinding, CatalogPlaceholderView, CatalogPlaceholderModel, CatalogPlaceholderPresenter>(),
    CatalogPlaceholderView, CustomSimpleToolbar.ToolbarListener, CustomSimpleToolbar.EndButtonListener {

    companion object {
        const val CATALOG_URL = "catalog_url"
        const val NAVIGATION_TITLE = "navigation_title"

        /**
         * A null navigationTitle is stored as null; readers turn it into an empty string where a
         * non-null title is needed.
         */
        fun newInstance(url: String, navigationTitle: String?): CatalogPlaceholderFragment =
            CatalogPlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putString(CATALOG_URL, url)
                    putString(NAVIGATION_TITLE, navigationTitle)
                }
            }
    }

    /**
     * An empty screen type is reported for this screen.
     */
    override val screenType: String get() = ""

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CatalogPlaceholderBinding = CatalogPlaceholderBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(NAVIGATION_TITLE)
        // A missing URL argument reaches the presenter as an empty string rather than null.
        presenter?.setupWith(arguments?.getString(CATALOG_URL).orEmpty(), title)
        setupToolbar(title.orEmpty())
    }

    override fun onSubtitleClicked() {
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    private fun setupToolbar(categoryTitle: String) {
        binding?.apply {
            toolbar?.apply {
                setListener(this@CatalogPlaceholderFragment)
                // Choosing the SEARCH end button routes its clicks to onEndButtonClicked through
                // the listener registered next.
                endButtonType = CustomSimpleToolbar.EndButtonType.SEARCH
                setEndButtonListener(this@CatalogPlaceholderFragment)
                setToolBarTitle(categoryTitle)
            }
        }
    }

    /**
     * The search screen goes on the back stack, so pressing back returns here.
     */
    override fun onEndButtonClicked() {
        openFragment(
            CatalogSearchFragment.newInstance(),
            addToBackStack = true
        )
    }

    override fun openExploreCategoryFragment(
        categoryId: String?,
        subCategoryCode: String
    ) {
            // The incoming categoryId fills supermarketSubcategoryId, and subCategoryCode fills
            // categoryId. The title is read again from the arguments.
            openFragment(
                ExploreCategoryFragmentNew.newInstance(
                    supermarketSubcategoryId = categoryId,
                    categoryId = subCategoryCode,
                    navigationTitle = arguments?.getString(NAVIGATION_TITLE),
                    hasBackButton = false),
                addToBackStack = true,
                transitionType = TransitionType.NONE
                )
    }

    override fun onError() {
        // The posted back press is not cancelled. If the fragment has detached within the 1000 ms,
        // activity is null and the ?. skips the call.
        Handler().postDelayed({
            // Go back after a short delay.
            this.activity?.onBackPressed()
        }, 1000)
    }
}
