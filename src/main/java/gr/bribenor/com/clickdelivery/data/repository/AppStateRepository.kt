/*
 * Implements ConfigurationRepository by delegating to the shared AppSession for language,
 * provisioning, the hybrid flag, the carrier and UI-testing scenarios. It uses NightModeHelper for
 * dark mode and AssetDownloaderWorker for theme downloads. Provisioning written through
 * setProvisioning goes into the same session that getProvisioning and getProvisioningFlowable read
 * from.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.repository.ConfigurationRepository
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.background.worker.AssetDownloaderWorker
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import io.reactivex.rxjava3.core.Flowable

class AppStateRepository(
    private val appState: AppSession,
    private val app: App
) : ConfigurationRepository {

    override fun getHttpHeaderLanguage(): String = appState.language.getHttpHeaderLanguage()

    override fun getProvisioning(): Provisioning? = appState.provisioning

    override fun setProvisioning(provisioning: Provisioning?) {
        appState.provisioning = provisioning
    }

    override fun getProvisioningFlowable(): Flowable<Provisioning> = appState.provisioningFlowable

    /**
     * isNightModeEnabled is called on app inside with(NightModeHelper), which brings the helper's
     * members into scope for that call.
     */
    override fun isDarkModeActive(): Boolean = with(NightModeHelper) { app.isNightModeEnabled() }

    override fun isHybrid(): Boolean = appState.isHybrid

    /**
     * A null carrier stays null. Otherwise every character outside the range from space to tilde
     * is removed, so "Carrier\tX" becomes "CarrierX".
     */
    override fun setCarrier(carrier: String?) {
        // Strip every character outside printable ASCII
        appState.carrier = carrier?.replace(Regex("[^\\u0020-\\u007e]"), "")
    }

    override fun setUiTestingScenario(order: Int, value: Boolean) {
        appState.setUiTestingScenario(order, value)
    }

    override fun startAssetDownloadWorker(jobId: String, themeName: String, themeHash: String) {
        // Passes the application instance as the worker's context, together with the job id, theme
        // name and theme hash.
        AssetDownloaderWorker.start(app, jobId, themeName, themeHash)
    }
}
