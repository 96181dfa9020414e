// Stand-in for the Perseus tracking SDK's consent levels; not served.
package config

enum class PerseusConsentLevel {
    ESSENTIAL,
    ESSENTIAL_FUNCTIONAL,
    ESSENTIAL_MARKETING,
    ESSENTIAL_FUNCTIONAL_MARKETING
}
