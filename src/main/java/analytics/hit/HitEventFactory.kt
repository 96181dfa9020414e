/*
 * Builds a HitEvent from SDK configuration, session state, the client id, developer event
 * variables and ecommerce lists. The injected clock supplies both the epoch-millis timestamp and
 * the formatted payload timestamp. Shared serializer instances turn the variables map and the two
 * ecommerce lists into JSON strings. The returned entity keeps id at 0, so Room assigns it on
 * insert.
 */
package analytics.hit

import com.taltedex.perseus.utils.EcommerceComponentsJsonSerializer
import com.taltedex.perseus.utils.EcommerceItemsJsonSerializer
import com.taltedex.perseus.utils.EventVariablesJsonSerializer
import com.taltedex.perseus.utils.TimestampFormatter
import com.taltedex.perseus.utils.ValueProvider
import config.SdkConfig
import session.AppSessionManager
import session.ClientIdProvider
import java.util.Calendar

internal class HitEventFactory constructor(private val clock: ValueProvider<Calendar>) {
    /**
     * Runs under this factory's monitor, so concurrent create calls on one instance never
     * interleave.
     */
    @Synchronized
    fun create(
        config: SdkConfig,
        appSessionManager: AppSessionManager,
        clientIdProvider: ClientIdProvider,
        eventVariables: Map<String, Any?>,
        productItems: List<ProductItem>,
        ecommerceComponents: List<ProductComponent>
    ): HitEvent {

        // eventAction is read from eventVariables under the key "eventAction" and becomes an empty
        // string when that key is missing or null; consent is null when no event listener is
        // configured.
        return HitEvent(
            timestamp = clock.get().timeInMillis,
            payloadTimeStamp = TimestampFormatter.format(clock.get()),
            country = config.countryCode,
            advertisingId = config.accessKey,
            appId = config.appId,
            appName = config.appName,
            appVersionCode = config.appVersionName,
            adjustId = config.sessionId,
            userId = config.userId,
            uaId = config.region,
            clientId = clientIdProvider.clientId(),
            sessionId = appSessionManager.currentSessionId(),
            sdkVersionName = config.sdkVersion,
            globalEntityId = config.carrier,
            consent = config.eventListener?.consent,
            sessionOffset = appSessionManager.sessionOffset(),
            eventVariables = EventVariablesJsonSerializer.instance.toJson(eventVariables),
            ecommerceItems = EcommerceItemsJsonSerializer.instance.toJson(productItems),
            ecommerceComponents = EcommerceComponentsJsonSerializer.instance.toJson(
                ecommerceComponents
            ),
            isDebug = config.isDebugEnabled,
            eventAction = eventVariables["eventAction"] as String? ?: "",
            appBuildVersion = config.authToken ?: ""
        )
    }
}
