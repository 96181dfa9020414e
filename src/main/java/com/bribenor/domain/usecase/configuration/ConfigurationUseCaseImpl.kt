/*
 * Serves app configuration by passing most calls straight to two repositories, and adds local
 * logic for country-code search, phone-prefix matching, the theme header and caching of theming
 * assets. When provisioning is updated, it is stored first. Its theme name and hash are then
 * compared with the stored pair to decide whether to start an asset download worker. A saved tip
 * is dropped if its key no longer appears among the order attributes. Theming assets live both in
 * persistent storage and in the in-memory cache, and the cache also holds the id of the last
 * download job, which stops a second worker from starting while that id is set.
 */
package com.bribenor.domain.usecase.configuration

import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.asset.DomainTheme
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.ConfigurationRepository2
import com.bribenor.domain.repository.StorageRepository
import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import text.removeDiacriticalMarks
import theming.ThemingAsset
import timber.log.Timber
import java.util.Locale
import java.util.UUID

/**
 * `repository` handles remote fetches and downloads, while `appStateRepository` holds the current
 * provisioning, dark mode, hybrid flag and worker start-up.
 */
class ConfigurationUseCaseImpl(
    private val repository: ConfigurationRepository2,
    private val appStateRepository: ConfigurationRepository,
    private val storageRepository: StorageRepository,
    private val memoryCache: DeliveryCache,
) : ConfigurationUseCase {

    override fun getHelpCenterUrl(view: String, params: Map<String, String>, headers: Map<String, String>): Single<ApiError> {
        return repository.getHelpCenterUrl(view, params, headers)
    }

    override fun getCountryCodes(): Single<ApiError> {
        return repository.getCountryCodes()
    }

    override suspend fun getCountryCodesSuspend(): Result<List<DomainCountryCode>> {
        return repository.getCountryCodesSuspend()
    }

    /**
     * The work runs inside fromCallable, so it happens on subscription. A null or blank query
     * returns the same list object, unfiltered. Otherwise a new list keeps the input order, and
     * query "49" keeps an entry whose code is "+49".
     */
    override fun getFilteredCountryCodes(countryCodeList: List<DomainCountryCode>, query: String?): Single<List<DomainCountryCode>> {
        return Single.fromCallable {
            if (query.isNullOrBlank()) {
                countryCodeList
            } else {
                val filteredCodeLists = ArrayList<DomainCountryCode>()

                for (countryCode in countryCodeList) {
                    if (matchesQuery(countryCode, query)) {
                        filteredCodeLists.add(countryCode)
                    }
                }

                filteredCodeLists
            }
        }
    }

    /**
     * A null number, or one without a leading "+", falls back to the first entry flagged default,
     * or null if none is flagged.
     */
    override fun findCurrentCountryCodeForPhone(countryCodeList: List<DomainCountryCode>, phoneNumber: String?): DomainCountryCode? {
        if (phoneNumber == null) {
            return getDefault(countryCodeList)
        }

        // Spaces are stripped so that "+1 684 555" becomes "+1684555", and both "+1" and "+1684"
        // then prefix it; the loop below keeps "+1684".
        val phone = phoneNumber.replace(" ", "")
        if (!phone.startsWith("+")) {
            return getDefault(countryCodeList)
        }

        // Pick the longest country code that prefixes the phone number
        var longest = 0
        var result: DomainCountryCode? = null
        for (countryCode in countryCodeList) {
            if (phone.startsWith(countryCode.countryCode)) {
                val countryCodeLength = countryCode.countryCode.length
                if (countryCodeLength > longest) {
                    longest = countryCodeLength
                    result = countryCode
                }
            }
        }

        // When no code prefixes the number, this falls back to the default entry.
        return result ?: getDefault(countryCodeList)
    }

    override fun getProvisioning(): Single<ApiError> {
        return repository.getProvisioning()
    }

    override fun getProvisioningCached(): Provisioning? {
        return appStateRepository.provisioning
    }

    override fun getProvisioningFlowable(): Flowable<Provisioning> {
        return appStateRepository.provisioningFlowable
    }

    override suspend fun getProvisioningSuspend(): Provisioning {
        return repository.getProvisioningSuspend()
    }

    override fun updateHelpCenterParams(chatId: String, orderId: String, mode: String): Completable {
        return repository.updateHelpCenterParams(chatId, orderId, mode)
    }

    /**
     * Builds the main theme name, a colon, then the Dark or Light value; with no cached
     * provisioning or theme name, the name part is "default".
     */
    override fun getThemeAsHeader(): String {
        return "${getMainTheme()}:${getSecondaryTheme().value}"
    }

    override fun isHybrid(): Boolean {
        return appStateRepository.isHybrid
    }

    override fun loadThemingAssetsToMemory() {
        Timber.d("Theming > checkForThemingChanges > Loading theming assets to memory.")
        // If storage returns null, the memory cache is left as it was.
        storageRepository.loadObjectData<List<ThemingAsset>>("pref_app_theme_assets", object : TypeToken<List<ThemingAsset>>() {})?.let {
            memoryCache.set(DeliveryCache.CacheKey.THEMING_ASSETS, it)
        }
    }

    override suspend fun downloadThemingAssets(theme: String, themeHash: String) {
        val assets = repository.downloadRemoteThemingAssets(theme)
        // An empty download keeps the previous assets and leaves the stored name and hash
        // unchanged, so the next provisioning update still sees a mismatch.
        if (assets.isEmpty()) {
            return
        }
        memoryCache.remove(DeliveryCache.CacheKey.THEMING_ASSETS)
        memoryCache.set(DeliveryCache.CacheKey.THEMING_ASSETS, assets)
        storageRepository.removeData("pref_app_theme_assets")
        storageRepository.saveObjectData("pref_app_theme_assets", assets)
        // The name and hash are saved last; checkForThemingChanges compares these two values to
        // skip downloads when the theme has not changed.
        storageRepository.saveStringData("pref_app_theme_name", theme)
        storageRepository.saveStringData("pref_app_theme_hash", themeHash)
    }

    override fun getDeeplink(deeplinkUri: String?): Single<ApiError> {
        return repository.getDeeplink(deeplinkUri)
    }

    override fun getInstallationId(): String {
        // The first call generates a random id and persists it, and later calls return the stored
        // one.
        return storageRepository.loadStringData("pref_app_installation_id", null) ?: UUID.randomUUID().toString().also {
            storageRepository.saveStringData("pref_app_installation_id", it)
        }
    }

    override fun updateFoodySessionId(token: String): Single<ApiError> {
        return repository.updateFoodySessionId(token)
    }

    override fun setUiTestingScenario(scenario: Int, enabled: Boolean) {
        appStateRepository.setUiTestingScenario(scenario, enabled)
    }

    /**
     * The provisioning is stored before both checks; a null provisioning still runs the one-time
     * theming clear but changes no tip data.
     */
    override fun updateProvisioning(provisioning: Provisioning?) {
        appStateRepository.setProvisioning(provisioning)
        checkForThemingChanges(provisioning)
        checkForOrderAttributesChanges(provisioning)
    }

    override fun setCarrier(carrier: String?) {
        appStateRepository.setCarrier(carrier)
    }

    private fun checkForThemingChanges(provisioning: Provisioning?) {
        // This runs before the null check, so the clear happens even when provisioning is null.
        clearThemingOnce()

        if (provisioning == null) {
            return
        }

        val theme = provisioning.theme
        // Both the theme name and the hash must be present before anything is compared or
        // downloaded.
        if (theme?.selectedThemeNameOrDefault == null || theme.selectedThemeHash == null) {
            return
        }

        val currentTheme = theme.selectedThemeNameOrDefault
        val currentHash = theme.selectedThemeHash

        val storedTheme = storageRepository.loadStringData("pref_app_theme_name", null)
        val storedHash = storageRepository.loadStringData("pref_app_theme_hash", null)

        val currentHashCode = "$currentTheme$currentHash".hashCode()
        // Missing stored values appear as the text "null" in this template, so a device with
        // nothing stored gets a different hash code and starts a download.
        val storedHashCode = "$storedTheme$storedHash".hashCode()

        if (currentHashCode == storedHashCode) {
            return
        }

        // The new job id is recorded even when an earlier one exists, but a worker is started only
        // when no earlier id was found in the memory cache.
        val currentJobId = UUID.randomUUID().toString()
        val previousJobId = getLastAssetDownloadJobId()
        setLastAssetDownloadJob(currentJobId)

        if (previousJobId == null) {
            Timber.d("Theming > checkForThemingChanges > Downloading theming assets.")
            appStateRepository.startAssetDownloadWorker(currentJobId, currentTheme, currentHash)
        }
    }

    /**
     * The saved tip is kept only if its key matches some value across all order attributes. If
     * provisioning or its attributes are null, nothing is removed. If the attributes yield no
     * values at all, the flag stays false and the tip is removed.
     */
    private fun checkForOrderAttributesChanges(provisioning: Provisioning?) {
        var isSavedValueInCurrentValues = false
        val savedValue = storageRepository.loadStringData("pref_key_save_tip", null)

        provisioning?.orderAttributes?.let {
            val values = it.mapNotNull { it.values }.flatten()
            if (values.isNotEmpty()) {
                isSavedValueInCurrentValues = values.any { it?.key == savedValue }
            }
            if (!isSavedValueInCurrentValues) {
                storageRepository.removeData("pref_key_save_tip")
            }
        }
    }

    private fun getMainTheme(): String {
        val theme = getProvisioningCached()?.theme?.selectedThemeNameOrDefault
        return theme ?: "default"
    }

    private fun getSecondaryTheme(): DomainTheme {
        return if (appStateRepository.isDarkModeActive) {
            DomainTheme.Dark
        } else {
            DomainTheme.Light
        }
    }

    private fun getLastAssetDownloadJobId(): String? {
        // The cached object is cast to a nullable String, giving null when no job id has been set.
        return memoryCache.get(DeliveryCache.CacheKey.FETCHING_THEMED_ASSETS_JOB_ID) as String?
    }

    /**
     * Calling this with a null id, which is the default, removes the key instead of storing null.
     */
    @Synchronized
    private fun setLastAssetDownloadJob(jobId: String? = null) {
        if (jobId == null) {
            memoryCache.remove(DeliveryCache.CacheKey.FETCHING_THEMED_ASSETS_JOB_ID)
        } else {
            memoryCache.set(DeliveryCache.CacheKey.FETCHING_THEMED_ASSETS_JOB_ID, jobId)
        }
    }

    /**
     * Matching is by substring on either the dialing code or the country name, after lowercasing
     * in the given locale, trimming and removing diacritics. For example, the query "ESP"
     * lowercases to "esp", and "España" normalises to "espana", which contains it.
     */
    private fun matchesQuery(countryCode: DomainCountryCode, query: String, locale: Locale = Locale.getDefault()): Boolean {
        // Normalize case and trim the query
        val trimmedQuery = query.lowercase(locale).trim()

        // Normalize case and remove whitespace on the countryCode
        val normalizedPhoneNumber = countryCode.countryCode.lowercase(locale).trim()

        // Normalize case and remove whitespace on the countryName
        val normalizedCountryName = countryCode.countryName.lowercase(locale).trim()

        // Remove diacritical marks for robust matching
        val queryWithoutDiacritics = trimmedQuery.removeDiacriticalMarks()
        val phoneNumberWithoutDiacritics = normalizedPhoneNumber.removeDiacriticalMarks()
        val countryNameWithoutDiacritics = normalizedCountryName.removeDiacriticalMarks()

        // Check for matches on either the phone number or country name
        return phoneNumberWithoutDiacritics.contains(queryWithoutDiacritics) || countryNameWithoutDiacritics.contains(queryWithoutDiacritics)
    }

    /**
     * Returns the first entry marked default, or null when none is marked.
     */
    private fun getDefault(countryCodeList: List<DomainCountryCode>): DomainCountryCode? {
        return countryCodeList.find { it.isDefault }
    }

    // Removes the stored theme name, hash and assets a single time, guarded by a stored flag
    private fun clearThemingOnce() {
        val oneTimeThemingClearFlag = storageRepository.loadBooleanData("pref_one_time_theming_clear_8.10.0", false)
        // Comparing with true also treats a null result from the loader as not yet cleared; once
        // the flag is saved, later calls skip the removal.
        if (oneTimeThemingClearFlag != true) {
            Timber.d("Theming > clearThemingOnce > Clear theming for version 8.10.0")
            storageRepository.removeData("pref_app_theme_hash")
            storageRepository.removeData("pref_app_theme_name")
            storageRepository.removeData("pref_app_theme_assets")
            storageRepository.saveBooleanData("pref_one_time_theming_clear_8.10.0", true)
        }
    }

}
