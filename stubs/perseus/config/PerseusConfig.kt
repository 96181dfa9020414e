// Stand-in for the Perseus tracking SDK's configuration; not served.
// The fields are the named arguments PerseusTracker passes.
package config

data class PerseusConfig(
    val sessionId: String,
    val sdkPackageId: String,
    val sdkName: String,
    val sdkVersion: String,
    val adjustId: String,
    val perseusUaid: String,
    val perseusBrand: String,
    val debug: Boolean,
    val environment: String,
    val eventBatchIntervalSeconds: Int,
    val locale: String,
    val globalEventId: String,
    val consentLevel: PerseusConsentLevel?
)
