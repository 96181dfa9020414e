/*
 * Builds the about-screen menu list once, when the view model is created, and publishes it through
 * a BehaviorProcessor exposed as the Flowable in UiState. The login check runs only during that
 * single init pass. A later login or logout therefore does not change the published list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import com.bribenor.domain.usecase.user.UserUseCase
import eo.MenuItem
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

class AboutComposeViewModel(
    private val userUseCase: UserUseCase,
) : BaseViewModel() {

    /**
     * A BehaviorProcessor replays its latest list to each new subscriber, so a screen that
     * subscribes after init still receives the items.
     */
    private val itemsEmitter = BehaviorProcessor.create<List<MenuItem>>()

    override val uiState = UiState(
        itemsFlowable = itemsEmitter
    )

    init {
        itemsEmitter.onNext(getItems())
    }

    private fun getItems(): List<MenuItem> {

        val items = mutableListOf(
            MenuItem(R.drawable.ic_store, R.string.drawer_do_you_own_a_store, UserAction.DO_YOU_OWN_A_STORE),
            MenuItem(R.drawable.ic_rider, R.string.drawer_join_company_as_rider, UserAction.BECOME_A_RIDER),
            MenuItem(R.drawable.ic_business, R.string.drawer_join_company, UserAction.JOIN_EFOOD),
            MenuItem(R.drawable.ic_about_brand_logo, R.string.about_brand, UserAction.WHAT_IS_EFOOD),

            MenuItem(R.drawable.ic_about_brand_logo, R.string.about_how_it_works, UserAction.HOW_IT_WORKS),
            MenuItem(R.drawable.ic_about_faq, R.string.about_faq, UserAction.FAQ),
            MenuItem(R.drawable.ic_edit_16dp, R.string.about_terms, UserAction.TERMS_OF_USE),
            MenuItem(R.drawable.ic_drawer_personal_data, R.string.about_privacy, UserAction.PRIVACY_POLICY),

            MenuItem(R.drawable.ic_allergens, R.string.about_allergens, UserAction.ALLERGENS_INFO),
        )

        // For a logged-in user, the personal-data entry is inserted at index 1, right after the
        // store entry, giving ten items instead of nine. The removeIf call first keeps that
        // category from appearing twice.
        if (userUseCase.isUserLoggedIn()) {
            val isProfileComplete = MenuItem(R.drawable.ic_icon_food, R.string.drawer_personal_data, UserAction.PERSONAL_DATA)
            items.removeIf { it.category == UserAction.PERSONAL_DATA }
            items.add(1, isProfileComplete)
        }

        return items
    }

    data class UiState(
        val itemsFlowable: Flowable<List<MenuItem>>,
    ) : ViewState
}
