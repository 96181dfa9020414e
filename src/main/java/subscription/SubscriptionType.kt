/*
 * Names subscription flows by their string values; fromValue resolves a value by exact,
 * case-sensitive match, then through aliases.
 */
package subscription

import java.io.Serializable

enum class SubscriptionType(val value: String): Serializable {
    SUBSCRIPTION("subscription"),
    QUICK_SUBSCRIPTION("quick_subscription"),
    SUBSCRIPTION_RE_ENROLMENT("subscription_re_enrolment"),
    SUBSCRIPTION_PLAN_MANAGEMENT("subscription_plan_management");

    companion object{
        private val VALUE_MAP = SubscriptionType.entries.associateBy(SubscriptionType::value)
        private val ALIAS_MAP = mapOf(
            "reenrollment" to SUBSCRIPTION_RE_ENROLMENT,
            "plan_management" to SUBSCRIPTION_PLAN_MANAGEMENT
        )

        /**
         * Exact values win over aliases, so reenrollment maps to SUBSCRIPTION_RE_ENROLMENT; null
         * or unknown input returns null.
         */
        fun fromValue(value: String?): SubscriptionType? {
            return VALUE_MAP[value] ?: ALIAS_MAP[value]
        }
    }
}
