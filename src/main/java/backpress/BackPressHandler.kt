package backpress

/**
 * A screen that handles the back press itself (UserAccountActivity routes it through its
 * verification and deep-link rules). Written from its implementer.
 */
interface BackPressHandler {
    fun onBackPressed()
}
