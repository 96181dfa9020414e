/*
 * Records the ids of notifications the user swiped away. The delete intent that
 * PushNotificationHandler attaches broadcasts here with the id, and the id is added to the stored
 * list that the handler checks before posting.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.StorageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationDismissReceiver : Hilt_NotificationDismissReceiver() {

    companion object {

        const val EXTRA_NOTIFICATION_ID = "notificationId"
    }

    @Inject
    lateinit var storageRepository: StorageRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Returns only when the intent has no extras. If a bundle lacks the key, getInt yields 0,
        // and 0 is stored.
        val notificationId = intent.extras?.getInt(EXTRA_NOTIFICATION_ID) ?: return
        val dismissedIds =
            storageRepository.loadObjectData(
                "pref_last_dismissed_notification_ids",
                object : TypeToken<Set<Int>>() {}
            )?.toMutableList() ?: mutableListOf()

        // Newest id first, only the last 20 are kept
        dismissedIds.add(0, notificationId)
        // If 20 ids are already stored, the new id goes to index 0 and the oldest falls off. An id
        // that is already present stays, so the list can hold duplicates.
        storageRepository.saveObjectData(
            "pref_last_dismissed_notification_ids",
            dismissedIds.take(20)
        )
    }
}
