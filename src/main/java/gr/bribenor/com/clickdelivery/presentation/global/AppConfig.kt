package gr.bribenor.com.clickdelivery.presentation.global

/**
 * Missing from the tree; written from its callers (FiltersDelegate; CommandConsumerDelegate also
 * reads contactChatType, left out while HelpCenter, its consumer, is missing too): the app's
 * settings holder, one instance as RemoteConfigFlags has.
 */
class AppConfig private constructor() {

    companion object {
        val instance: AppConfig by lazy { AppConfig() }
    }

    /**
     * GUESS: no flag in the tree gates the category filter chips, so the filters the components
     * page sends are always shown.
     */
    fun shouldShowCategoryFilters(): Boolean = true
}
