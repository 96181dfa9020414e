/*
 * Runs a single SQL statement with one step and closes it afterwards, and raises SQLException
 * carrying a code and an optional message.
 */
package app.sql

import android.database.SQLException

fun SqlConnection.execute(sql: String) {
    val statement = prepare(sql)
    statement.use { it.step() }
}

fun throwSqlError(code: Int, message: String?): Nothing  {
    // Code 5 with a null message gives "Error code: 5".
    val msg = buildString {
        append("Error code: $code")
        message?.let { append(", message: $it") }
    }

    throw SQLException(msg)
}
