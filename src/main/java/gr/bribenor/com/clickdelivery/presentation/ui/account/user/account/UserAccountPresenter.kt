/*
 * Presents the user account screen: it builds the rows of the account menu and loads loyalty
 * banners and provisioning to fill and refresh that screen. init drops earlier subscriptions, then
 * starts the banner and provisioning streams, and both are held in the shared compositeDisposable.
 * Banner components are split by rank into the "HEADER" and "PLACEHOLDER" slots through the view's
 * components delegate. Provisioning triggers view.refresh() whether it succeeds or fails.
 * createAdapterItems assembles the rows from the login state and the session's payment options and
 * hands them to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import app.navigation.Command
import app.availability.AvailabilityStatus
import app.model.placeholder.HeaderDataModel
import app.model.placeholder.PlaceHolderDataModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.ListUserAccountItemView
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import java.util.Comparator

class UserAccountPresenter(interactor: UserAccountInteractorImpl)
    : BasePresenter2<UserAccountView, UserAccountInteractor>(interactor), UserAccountContract, ComponentsDelegate.ComponentsPresenter {

    override fun init() {
        // Clearing disposes any subscriptions from an earlier init while keeping the container
        // reusable, so calling init again does not leave duplicate banner or provisioning streams
        // running.
        compositeDisposable.clear()
        observeComponents()
        refreshProvisioning()
    }

    /**
     * Null ranks count as Int.MAX_VALUE, so they land in the placeholder group. For ranks -2,
     * null, 3, -5 the header gets -5, -2 (sorted ascending) and the placeholder gets null, 3 in
     * their original order, unsorted.
     */
    private fun observeComponents() {
        // Logged-out users get no banner subscription, so the header and placeholder slots are
        // never replaced for them.
        if (interactor.isUserLoggedIn) {
            interactor.loyaltyBanners
                .flatMap {
                    // The banners are turned into component models by the view's delegate at the
                    // moment they arrive. If the view or its delegate is gone by then, the thrown
                    // exception becomes the stream's error, is only logged, and no slot is
                    // replaced.
                    view?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                        ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { components ->
                            // components with a negative rank go to the header, the rest to the placeholder
                            val componentsPair = components.partition { (it.rank ?: Int.MAX_VALUE) < 0 }
                            val componentsHeader = componentsPair.first
                            val componentsPlaceHolder = componentsPair.second

                            view?.delegateForViewCallbacks?.replaceComponent("HEADER", componentsHeader.sortedWith(RankComparator()))
                            view?.delegateForViewCallbacks?.replaceComponent("PLACEHOLDER", componentsPlaceHolder)
                        }

                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Both outcomes refresh the view on the main thread. A failed provisioning update is only
     * logged at debug level and does not stop the refresh.
     */
    private fun refreshProvisioning() {
        interactor.provisioning
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.d("Provisioning update failed, msg : " + it.message)
                            view?.refresh()
                        },
                        onSuccess = {
                            view?.refresh()
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * @param notifications the number of notifications.
     */
    override fun createAdapterItems(notifications: Int?) {
        // Row order for logged-in users is header, notifications, placeholder, account rows,
        // generic rows, then developer rows. Logged-out users get the login row, generic rows,
        // then developer rows.
        val items = ArrayList<ComponentDataModel>()

        if (interactor.isUserLoggedIn) {
            // The header and placeholder models appear only here, so the banner components
            // replaced into "HEADER" and "PLACEHOLDER" have a place in the list only for logged-in
            // users.
            items.addAll(listOf(HeaderDataModel()))
            items.addAll(listOf(getNotificationView(notifications), PlaceHolderDataModel()))
            items.addAll(userAccountLoggedInItems())
        } else {
            items.addAll(userAccountLoggedOutItems())
        }

        items.addAll(userAccountGenericItems())

        items.addAll(userAccountItemsForDevelopers())

        view?.showComponents(items)
    }

    /**
     * The five fixed rows always come first, and a payment-methods row may be appended after them
     * as the last row.
     */
    private fun userAccountLoggedInItems(): List<ListUserAccountItemView.DataModel> =
            mutableListOf(
                    ListUserAccountItemView.DataModel("PROFILE",
                            R.string.drawer_profile,
                            R.drawable.ic_drawer_profile,
                            itemCategory = UserAccountMenuItem.PROFILE),
                    ListUserAccountItemView.DataModel("ORDERS",
                            R.string.drawer_orders,
                            R.drawable.ic_drawer_orders,
                            itemCategory = UserAccountMenuItem.ORDERS),
                    ListUserAccountItemView.DataModel("ADDRESSES",
                            R.string.drawer_addresses,
                            R.drawable.ic_icon_location_black_24dp,
                            itemCategory = UserAccountMenuItem.ADDRESSES),
                    ListUserAccountItemView.DataModel("FAVORITES",
                            R.string.drawer_favorites,
                            R.drawable.ic_favorite_black_24dp,
                            itemCategory = UserAccountMenuItem.FAVORITES),
                    ListUserAccountItemView.DataModel("RATINGS",
                            R.string.drawer_ratings,
                            R.drawable.ic_drawer_star,
                            itemCategory = UserAccountMenuItem.RATINGS)
            ).also { list ->
                val provisioning = AppSession.getInstance().provisioning

                // Reads provisioning from the AppSession singleton at build time, not from the
                // interactor. If provisioning is null, both comparisons are false and no payment
                // row is added.
                if (provisioning?.isCreditCardEnabled == AvailabilityStatus.ENABLED || provisioning?.isPaypalEnabled == AvailabilityStatus.ENABLED) {
                    // add payment methods if any payment method exists (credit card / paypal)
                    list.add(
                            ListUserAccountItemView.DataModel(
                                    "PAYMENT_METHODS",
                                    R.string.drawer_payment_methods,
                                    R.drawable.ic_drawer_payment,
                                    itemCategory = UserAccountMenuItem.PAYMENT_METHODS
                            )
                    )
                }
            }

    /**
     * Logged-out users see just this one entry in place of the profile, orders, addresses,
     * favorites and ratings rows.
     */
    private fun userAccountLoggedOutItems(): List<ListUserAccountItemView.DataModel> =
            listOf(
                    ListUserAccountItemView.DataModel("LOGIN_REGISTER",
                            R.string.drawer_login_register,
                            R.drawable.ic_drawer_profile,
                            itemCategory = UserAccountMenuItem.LOGIN_REGISTER))

    private fun userAccountGenericItems(): List<ListUserAccountItemView.DataModel> =
            buildList {
                add(ListUserAccountItemView.DataModel("ABOUT",
                        R.string.about_title,
                        R.drawable.ic_about_brand_logo,
                        itemCategory = UserAccountMenuItem.ABOUT))
                add(ListUserAccountItemView.DataModel("CONTACT",
                        R.string.drawer_contact,
                        R.drawable.ic_chat_contact,
                        itemCategory = UserAccountMenuItem.CONTACT))
                // Only this row sets secondary text, with a separate string used as its
                // accessibility content description.
                add(ListUserAccountItemView.DataModel("LANGUAGE_AND_SETTINGS",
                        R.string.drawer_language_and_settings,
                        R.drawable.ic_icon_settings,
                        secondaryTextContentDescription = R.string.drawer_selected_language_accessibility,
                        secondaryTextResource = R.string.drawer_selected_language,
                        itemCategory = UserAccountMenuItem.LANGUAGE_AND_SETTINGS))
                // The personal-data row depends on login state again here, so logged-out users see
                // only the three generic rows.
                if (interactor.isUserLoggedIn) {
                    add(ListUserAccountItemView.DataModel("PERSONAL_DATA",
                            R.string.drawer_personal_data,
                            R.drawable.ic_personal_data,
                            itemCategory = UserAccountMenuItem.PERSONAL_DATA))
                }
            }

    private fun userAccountItemsForDevelopers(): List<ListUserAccountItemView.DataModel> =
            emptyList()

    /**
     * compareValues orders ranks ascending and treats null as lower than any number. In the
     * header, null ranks never reach it, because the partition maps them to Int.MAX_VALUE.
     */
    class RankComparator : Comparator<ComponentDataModel> {
        override fun compare(p0: ComponentDataModel, p1: ComponentDataModel): Int =
                compareValues(p0.rank, p1.rank)
    }

    /**
     * The notifications count is passed as the fourth positional argument and may be null.
     */
    private fun getNotificationView(notifications: Int?): ListUserAccountItemView.DataModel {
        return ListUserAccountItemView.DataModel("NOTIFICATIONS",
                R.string.drawer_notification_center,
                R.drawable.icon_notify,
                notifications,
                itemCategory = UserAccountMenuItem.NOTIFICATIONS)
    }

    /**
     * The super<UserAccountContract> qualifier picks UserAccountContract's implementation of
     * overrideCommands, and its result is returned unchanged.
     */
    override fun overrideCommands(originalCommand: List<Command>): List<Command> =
            super<UserAccountContract>.overrideCommands(originalCommand)
}
