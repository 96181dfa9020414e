/*
 * Turns a command JSON object into a concrete ApiCommand subtype for Gson. The entry point reads
 * the object's first key, such as "$navigate". It then either deserializes that key's value
 * straight into one class or hands it to one of three helpers. Each helper picks a class from a
 * field inside the value: "type" for navigation, "action" for triggers, and "name" then "type" for
 * set commands. The helpers turn any exception, including a missing selector field, into
 * EmptyCommand, while the direct cases let Gson's exceptions propagate. Unknown keys and unknown
 * navigation types also yield EmptyCommand.
 */
package com.bribenor.data.deserializer.component

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import api.command.ApiCartClearOffersCommand
import api.command.ApiCartSetCouponCommand
import api.command.ApiCartUnsetCouponCommand
import api.command.ApiCartValidateCommand
import api.command.ApiCatalogHideOffersCommand
import api.command.ApiCatalogNavigateCommand
import api.command.ApiCommand
import api.command.ApiDynamicPageCommand
import api.command.ApiHelpCenterTriggerCommand
import api.command.ApiInvokeComponentCommand
import api.command.ApiOfferDetailsNavigateCommand
import api.command.ApiZenleRoDrawerTriggerCommand
import api.command.ApiSelectCardCommand
import api.command.ApiSetCommand
import api.command.ApiSetFilterCommand
import api.command.ApiShopListNavigateCommand
import api.command.ApiShopProfileNavigateCommand
import api.command.ApiStudentPassNavigateCommand
import api.command.ApiWebPageNavigateCommand
import api.command.ApiCatalogSearchNavigateCommand as CatalogSearchNavigateCommand
import api.command.ApiCatalogShowOffersCommand as CatalogShowOffersCommand
import api.command.ApiCheckoutNavigateCommand as CheckoutNavigateCommand
import api.command.ApiDeleteCartTriggerCommand as DeleteCartTriggerCommand
import api.command.ApiDismissCommand
import api.command.EmptyCommand
import api.command.ApiGlobalSearchCommand as GlobalSearchCommand
import api.command.ApiOrderTrackingCommand as OrderTrackingCommand
import api.command.ApiJalnetecOffersListTriggerCommand as JalnetecOffersListTriggerCommand
import api.command.ApiProductDetailsNavigateCommand as ProductDetailsNavigateCommand
import api.command.ApiReplacementItemsCommand as ReplacementItemsCommand
import api.command.ApiReviewTriggerCommand as ReviewTriggerCommand
import api.command.SaveRecentShopCommand
import api.command.SaveRecentTermCommand
import api.command.SearchTriggerCommand
import api.command.ApiSubscriptionTriggerCommand as SubscriptionTriggerCommand
import api.command.ApiTimerCommand
import api.command.TrackGaCommand
import api.command.ApiTriggerCommand
import api.command.ApiUpdateComponentCommand
import api.command.ApiUrlFetchCommand
import api.command.ApiUserOrdersCommand as UserOrdersCommand

class CommandDeserializer : JsonDeserializer<ApiCommand> {

    /**
     * Chooses the navigation class from the value's "type" string. For example, {"type":
     * "shop_profile:item"} gives ProductDetailsNavigateCommand, and the whole object, type
     * included, is passed on to that class.
     */
    private fun deserializeNavigateCommand(context: JsonDeserializationContext, content: JsonElement): ApiCommand {
        return try {
            val jo = content.asJsonObject
            // jo["type"] is null when the field is absent, so asString throws and the catch
            // returns EmptyCommand; a value that is not an object fails the line above the same
            // way.
            val type = jo["type"].asString
            // Types are matched as whole strings, so "shop_profile" and its colon-suffixed forms
            // are separate cases; any type not listed falls to EmptyCommand.
            when (type) {
                // shop profile
                "shop_profile" -> context.deserialize<ApiShopProfileNavigateCommand>(content, ApiShopProfileNavigateCommand::class.java)
                "shop_profile:offer" -> context.deserialize<ApiOfferDetailsNavigateCommand>(content, ApiOfferDetailsNavigateCommand::class.java)
                "shop_list" -> context.deserialize<ApiShopListNavigateCommand>(content, ApiShopListNavigateCommand::class.java)
                "student_pass" -> context.deserialize<ApiStudentPassNavigateCommand>(content, ApiStudentPassNavigateCommand::class.java)
                "global_search" -> context.deserialize<GlobalSearchCommand>(content, GlobalSearchCommand::class.java)
                "checkout" -> context.deserialize<CheckoutNavigateCommand>(content, CheckoutNavigateCommand::class.java)
                "shop_profile:catalog_view" -> context.deserialize<ApiCatalogNavigateCommand>(content, ApiCatalogNavigateCommand::class.java)
                "shop_profile:item" -> context.deserialize<ProductDetailsNavigateCommand>(content, ProductDetailsNavigateCommand::class.java)
                "dynamic_page" -> context.deserialize<ApiDynamicPageCommand>(content, ApiDynamicPageCommand::class.java)
                "webview" -> context.deserialize<ApiWebPageNavigateCommand>(content, ApiWebPageNavigateCommand::class.java)
                "user_orders" -> context.deserialize<UserOrdersCommand>(content, UserOrdersCommand::class.java)
                "order_tracking" -> context.deserialize<OrderTrackingCommand>(content, OrderTrackingCommand::class.java)
                "replacement_items" -> context.deserialize<ReplacementItemsCommand>(content, ReplacementItemsCommand::class.java)
                "catalog_search" -> context.deserialize<CatalogSearchNavigateCommand>(content, CatalogSearchNavigateCommand::class.java)
                else -> EmptyCommand()
            }

        } catch (e: Exception) {
            // Catches malformed input and failures inside the nested deserialize calls alike, so a
            // bad navigate command is replaced rather than failing the whole parse.
            EmptyCommand()
        }
    }

    /**
     * Picks by "action"; unlike navigate, unknown actions still become a generic ApiTriggerCommand
     * rather than EmptyCommand.
     */
    private fun deserializeTriggerCommand(context: JsonDeserializationContext, content: JsonElement): ApiCommand {
        return try {
            val jo = content.asJsonObject
            // A missing "action" throws here and ends in EmptyCommand, so the generic fallback
            // below is reached only when an action string is present.
            val action = jo["action"].asString
            // Four subscription-related actions map to the same class; the action string stays in
            // the object handed to it.
            when (action) {
                "jalnetec_offers_list" -> context.deserialize<JalnetecOffersListTriggerCommand>(content, JalnetecOffersListTriggerCommand::class.java)
                "order_help_drawer" -> context.deserialize<ApiZenleRoDrawerTriggerCommand>(content, ApiZenleRoDrawerTriggerCommand::class.java)
                "delete_cart" -> context.deserialize<DeleteCartTriggerCommand>(content, DeleteCartTriggerCommand::class.java)
                "help_center" -> context.deserialize<ApiHelpCenterTriggerCommand>(content, ApiHelpCenterTriggerCommand::class.java)
                "save_recent_term" -> context.deserialize<SaveRecentTermCommand>(content, SaveRecentTermCommand::class.java)
                "save_recent_shop" -> context.deserialize<SaveRecentShopCommand>(content, SaveRecentShopCommand::class.java)
                "review" -> context.deserialize<ReviewTriggerCommand>(content, ReviewTriggerCommand::class.java)
                "search" -> context.deserialize<SearchTriggerCommand>(content, SearchTriggerCommand::class.java)
                "subscription" -> context.deserialize<SubscriptionTriggerCommand>(content, SubscriptionTriggerCommand::class.java)
                "subscription_re_enrolment" -> context.deserialize<SubscriptionTriggerCommand>(content, SubscriptionTriggerCommand::class.java)
                "subscription_plan_management" -> context.deserialize<SubscriptionTriggerCommand>(content, SubscriptionTriggerCommand::class.java)
                "quick_subscription" -> context.deserialize<SubscriptionTriggerCommand>(content, SubscriptionTriggerCommand::class.java)
                else -> context.deserialize<ApiTriggerCommand>(content, ApiTriggerCommand::class.java)
            }
        } catch (e: Exception) {
            // Besides a missing action, this also covers exceptions thrown while deserializing a
            // known action's class or the generic fallback.
            EmptyCommand()
        }
    }

    /**
     * "name" is read first and "credit_card" wins regardless of "type", so {"name": "credit_card",
     * "type": "filter"} becomes ApiSelectCardCommand.
     */
    private fun deserializeSetCommand(context: JsonDeserializationContext, content: JsonElement): ApiCommand {
        return try {
            val jo = content.asJsonObject
            val name = jo["name"].asString
            if (name == "credit_card") {
                context.deserialize<ApiSelectCardCommand>(content, ApiSelectCardCommand::class.java)
            } else {
                // "type" is read only for names other than credit_card; if it is missing, the
                // exception ends in EmptyCommand rather than the generic ApiSetCommand.
                val type = jo["type"].asString
                if (type == "filter") {
                    context.deserialize<ApiSetFilterCommand>(content, ApiSetFilterCommand::class.java)
                } else {
                    // Any type that is present and not "filter" lands here.
                    context.deserialize<ApiSetCommand>(content, ApiSetCommand::class.java)
                }
            }
        } catch (e: Exception) {
            // Also reached when "name" is absent or the value is not an object.
            EmptyCommand()
        }
    }

    /**
     * Returns null only for an object with no keys; when element is not a JSON object, the
     * exception from asJsonObject is not caught here.
     */
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): ApiCommand? {
        val jo = element.asJsonObject
        // Only the first key counts, in the order Gson keeps from parsing, and any further keys
        // are ignored. For example, {"$set": ..., "$dismiss": ...} yields only the set command.
        val name = jo.keySet().firstOrNull()
        // The return inside this inline let returns from deserialize itself, so the final return
        // null runs only when name is null.
        name?.let { cmd ->
            val content = jo[cmd]
            // The "\$" escapes stop Kotlin from reading a string template, so keys compare against
            // literals such as "$update". The direct cases are not wrapped in try, so their errors
            // reach the caller.
            return when (cmd) {
                "\$update" -> context.deserialize<ApiUpdateComponentCommand>(content, ApiUpdateComponentCommand::class.java)

                "\$set" -> deserializeSetCommand(context, content)

                "\$trigger" -> deserializeTriggerCommand(context, content)
                "\$dismiss" -> context.deserialize<ApiDismissCommand>(content, ApiDismissCommand::class.java)

                "\$navigate" -> deserializeNavigateCommand(context, content)

                "\$timer" -> context.deserialize<ApiTimerCommand>(content, ApiTimerCommand::class.java)

                "\$cart_validate" -> context.deserialize<ApiCartValidateCommand>(content, ApiCartValidateCommand::class.java)

                "\$cart_set_coupon" -> context.deserialize<ApiCartSetCouponCommand>(content, ApiCartSetCouponCommand::class.java)
                "\$cart_unset_coupon" -> context.deserialize<ApiCartUnsetCouponCommand>(content, ApiCartUnsetCouponCommand::class.java)
                "\$cart_clear_offers" -> context.deserialize<ApiCartClearOffersCommand>(content, ApiCartClearOffersCommand::class.java)

                "\$catalog_show_offers" -> context.deserialize<CatalogShowOffersCommand>(content, CatalogShowOffersCommand::class.java)
                "\$catalog_hide_offers" -> context.deserialize<ApiCatalogHideOffersCommand>(content, ApiCatalogHideOffersCommand::class.java)

                "\$url_fetch" -> context.deserialize<ApiUrlFetchCommand>(content, ApiUrlFetchCommand::class.java)

                "\$invoke_component" -> context.deserialize<ApiInvokeComponentCommand>(content, ApiInvokeComponentCommand::class.java)

                "\$track_ga" -> context.deserialize<TrackGaCommand>(content, TrackGaCommand::class.java)

                else -> EmptyCommand()
            }
        }
        return null
    }
}
