package mapper

import android.location.Location
import app.location2.DomainLocation

/**
 * A device location as the app's DomainLocation (missing from the tree; written from LocationHelper,
 * which drops a null result). Altitude and accuracy are kept only when the fix has them.
 */
fun Location.toDomainModel(): DomainLocation? = DomainLocation(
    lat = latitude,
    long = longitude,
    altitude = if (hasAltitude()) altitude else null,
    accuracy = if (hasAccuracy()) accuracy.toDouble() else null,
)
