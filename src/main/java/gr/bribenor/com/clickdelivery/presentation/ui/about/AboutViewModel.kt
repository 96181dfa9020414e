/*
 * Supplies the About screen's rows as a fixed list, built once when the view model is constructed
 * and exposed as a read-only StateFlow. Each row pairs a drawable, a title string resource and a
 * UserAccountMenuItem category. The screen hands that category back on click, so the caller can
 * tell which row was chosen. Nothing in this class replaces the state after construction, so the
 * rows stay the same for the view model's lifetime.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.badge.SettingComposeModel as SettingItem

/**
 * Overrides the uiState declared by BaseViewModel, so code working through the base type gets this
 * screen's state.
 */
class AboutViewModel : BaseViewModel() {

    /**
     * getItems runs during property initialization. It reads no fields of this class, so it does
     * not depend on the order in which fields are initialized.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            items = getItems(),
        ),
    )
    /**
     * asStateFlow exposes a read-only view, so only this class can change the value that
     * collectors see.
     */
    override val uiState = _uiState.asStateFlow()

    /**
     * Builds 18 rows in the order they are handed to SettingsList. Every category appears exactly
     * once, so a clicked category identifies a single row. Icons do not identify rows: ic_file is
     * used by five rows and ic_drawer_personal_data by two.
     */
    private fun getItems(): List<SettingItem> {
        // Adding, removing or reordering entries here changes the About list directly. A new entry
        // needs a UserAccountMenuItem value that the caller's onItemClick handler knows how to act
        // on.
        return listOf(
            SettingItem(
                iconRes = DrawableResources.ic_about_brand_logo,
                title = ViewTextStringResource(StringResourceIds.about_brand),
                category = UserAccountMenuItem.WHAT_IS_EFOOD,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_icon_food,
                title = ViewTextStringResource(StringResourceIds.about_how_it_works),
                category = UserAccountMenuItem.HOW_IT_WORKS,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_business,
                title = ViewTextStringResource(StringResourceIds.drawer_join_company),
                category = UserAccountMenuItem.JOIN_EFOOD,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_store,
                title = ViewTextStringResource(StringResourceIds.drawer_do_you_own_a_store),
                category = UserAccountMenuItem.DO_YOU_OWN_A_STORE,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_rider,
                title = ViewTextStringResource(StringResourceIds.drawer_join_company_as_rider),
                category = UserAccountMenuItem.BECOME_A_RIDER,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_about_faq,
                title = ViewTextStringResource(StringResourceIds.about_faq),
                category = UserAccountMenuItem.FAQ,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_file,
                title = ViewTextStringResource(StringResourceIds.about_terms),
                category = UserAccountMenuItem.TERMS_OF_USE,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_drawer_personal_data,
                title = ViewTextStringResource(StringResourceIds.about_privacy),
                category = UserAccountMenuItem.PRIVACY_POLICY,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_drawer_personal_data,
                title = ViewTextStringResource(StringResourceIds.about_intellectual_property),
                category = UserAccountMenuItem.INTELLECTUAL_PROPERTY,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_allergens,
                title = ViewTextStringResource(StringResourceIds.about_allergens),
                category = UserAccountMenuItem.ALLERGENS_INFO,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_credit_card,
                title = ViewTextStringResource(StringResourceIds.about_payment_methods),
                category = UserAccountMenuItem.INFO_PAYMENT_METHODS,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_replace_money,
                title = ViewTextStringResource(StringResourceIds.about_payment_methods_and_return_policy),
                category = UserAccountMenuItem.REFUND_POLICY,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_receipt,
                title = ViewTextStringResource(StringResourceIds.about_electronic_payment),
                category = UserAccountMenuItem.PAYMENT_FAQ,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_file,
                title = ViewTextStringResource(StringResourceIds.about_digital_service_act),
                category = UserAccountMenuItem.DIGITAL_SERVICES_ACT,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_cookies_bitten,
                title = ViewTextStringResource(StringResourceIds.about_cookies_policy),
                category = UserAccountMenuItem.COOKIES_POLICY,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_file,
                title = ViewTextStringResource(StringResourceIds.about_subscription),
                category = UserAccountMenuItem.SUBSCRIPTION,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_file,
                title = ViewTextStringResource(StringResourceIds.about_riders_privacy_policy),
                category = UserAccountMenuItem.RIDERS_PRIVACY_POLICY,
            ),
            SettingItem(
                iconRes = DrawableResources.ic_file,
                title = ViewTextStringResource(StringResourceIds.about_accessibility_statement),
                category = UserAccountMenuItem.ACCESSIBILITY_STATEMENT,
            ),
        )
    }

    /**
     * Being a data class, UiState compares by its items list. A StateFlow ignores a new value
     * equal to the current one, so assigning an identical list would not trigger a recomposition.
     */
    data class UiState(
        val items: List<SettingItem>,
    )
}
