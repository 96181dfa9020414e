/*
 * Exposes the context's no-backup files directory as a static helper that Java callers can use.
 */
package app.sqlite

import android.content.Context
import java.io.File

object AppStorage {
  @JvmStatic
  fun noBackupDir(context: Context): File {
    return context.noBackupFilesDir
  }
}
