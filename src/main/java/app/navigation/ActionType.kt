package app.navigation

/**
 * Written from its callers (missing from the tree): the action names a server trigger command
 * carries (ApiTriggerCommand, ApiSubscriptionTriggerCommand match on value).
 */
enum class ActionType(val value: String) {
    REFRESH("refresh"),
    AUTHENTICATION("authentication"),
    USER_ADDRESSES("user_addresses"),
    RESET_ADDRESS("reset_address"),
    ADD_CREDIT_CARD("add_credit_card"),
    SHOW_DELIVERY_COST_TIERS("show_delivery_cost_tiers"),
    SELECT_PAYMENT_METHOD("select_payment_method"),
    SUBSCRIPTION("subscription"),
    QUICK_SUBSCRIPTION("quick_subscription"),
    SUBSCRIPTION_RE_ENROLMENT("subscription_re_enrolment"),
    SUBSCRIPTION_PLAN_MANAGEMENT("subscription_plan_management")
}
