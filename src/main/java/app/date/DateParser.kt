/*
 * Parses a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ssZ into a ZonedDateTime, or returns null
 * below Android O.
 */
package app.date

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {

    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Input not matching the pattern throws DateTimeParseException rather than returning
            // null.
            return ZonedDateTime.parse(isoDate, formatter)
        }
        return null
    }
}
