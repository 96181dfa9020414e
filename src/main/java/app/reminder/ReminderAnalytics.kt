/*
 * Builds an analytics label from a reminder's id, for example id "7" gives "7_reminder", and a
 * null id gives "_reminder".
 */
@file:JvmName("ReminderAnalytics")

package app.reminder

import com.bribenor.domain.model.configuration.Reminder

fun Reminder.getEventLabelForAnalytics(): String {
    return (id ?: "") + "_" + "reminder"
}
