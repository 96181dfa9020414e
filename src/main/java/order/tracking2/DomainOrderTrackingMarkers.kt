/*
 * Serializable set of rider, client and shop markers; client and shop default to null.
 */
package order.tracking2

import app.map.DomainMapMarker
import java.io.Serializable

data class DomainOrderTrackingMarkers(val riderMarker: DomainMapMarker?, val clientMarker: DomainMapMarker? = null, val shopMarker: DomainMapMarker? = null) : Serializable
