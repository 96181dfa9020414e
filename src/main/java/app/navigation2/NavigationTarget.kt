/*
 * Closed set of navigation destinations: because the class is sealed, a when expression over it
 * can cover every subclass without an else branch. Most targets carry only an optional key-value
 * map that defaults to empty, while NavigateCommand wraps a Command and Launcher can also hold an
 * OfferComponent.
 */
package app.navigation2

import app.component.OfferComponent
import app.navigation.Command

sealed class NavigationTarget {

    /**
     * Carries a Command as is, with no data map.
     */
    data class NavigateCommand(val command: Command) : NavigationTarget()

    /**
     * component is optional and defaults to null; data defaults to whatever emptyMap()
     * yields.
     */
    data class Launcher(val data: Map<String, Any> = emptyMap(), val component: OfferComponent? = null) : NavigationTarget()

    data class Splash(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class UserAccount(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class UserAuthentication(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class Regions(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class Student(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class Subscription(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class Shop(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class ShopList(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class AddAddress(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class ResetPassword(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    data class ItemReplacement(val data: Map<String, Any> = emptyMap()) : NavigationTarget()

    /**
     * Unlike the other targets, this map takes only String values, so an Any-valued map from
     * another target cannot be passed in directly.
     */
    data class HelpCenter(val data: Map<String, String> = emptyMap()) : NavigationTarget()

}
