/*
 * One-time migration that moves recent search terms from a list in key-value storage into the Room
 * recent-searches table, then records a completion flag; all work runs on Dispatchers.IO.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.reflect.TypeToken
import com.bribenor.data.database.LocalDatabase
import app.storage.KeyValueStorage
import search.ApiSearchTerm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SharedPrefsToRoomMigrationWorker(context: Context, workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val sharedPrefs = KeyValueStorage.getInstance()
                val dao = LocalDatabase.getDatabase(applicationContext).globalRecentSearchesDao()
                val recentTerms: List<String>? = sharedPrefs.loadObjectData(
                    "pref_key_recent_search_terms",
                    object : TypeToken<List<String>>() {}
                )
                // A missing key gives null and skips the block; an empty list is also skipped,
                // leaving its key in place.
                recentTerms?.map { ApiSearchTerm(it) }?.let {
                    if(it.isNotEmpty()) {
                        dao.insertAllRecentTerms(it)
                        // The old key is removed only after the insert returns, so a failed insert
                        // keeps the data.
                        sharedPrefs.removeData("pref_key_recent_search_terms")
                    }
                }
                // The flag is saved even when nothing was migrated, but not after an exception.
                sharedPrefs.saveData("pref_one_time_recent_terms_migration_9.4.0", true)

                Result.success()
            } catch (e: Exception) {
                Timber.e(e)
                Result.failure()
            }
        }
    }
}
