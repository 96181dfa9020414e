/*
 * Reformats a date string from one pattern to another, with parsing and formatting tied to the
 * locale from LocaleHelper. An optional prefix is put in front of the result, and any parse
 * failure falls back to the prefixed original string.
 */
package date.format

import android.annotation.SuppressLint
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {

    fun dateFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, LocaleHelper.getCountryLocale())
    }

    @SuppressLint("SimpleDateFormat")
    fun String.formatDateWithPrefix(
        prefix: String? = null,
        inputPattern: String = "yyyy-MM-dd",
        outputPattern: String = "dd/MM/yyyy"
    ): String = run {
        // A prefix such as "Due" becomes "Due " with one separating space, and a null prefix adds
        // nothing.
        val prefixText = prefix?.let { "$it " }.orEmpty()
        try {
            val inputFormat: DateFormat = dateFormat(inputPattern)
            val outputFormat: DateFormat = dateFormat(outputPattern)
            val date: Date? = inputFormat.parse(this)
            // A null parse result keeps the unchanged input after the prefix, as the catch branch
            // does.
            date?.let { "$prefixText${outputFormat.format(it)}" } ?: "$prefixText$this"
        } catch (e: Exception) {
            "$prefixText$this"
        }
    }
}
