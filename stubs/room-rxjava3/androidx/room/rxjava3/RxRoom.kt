/*
 * Stand-in for androidx.room:room-rxjava3 (Room's RxJava 3 bridge), which Maven Central does not serve here.
 * Only what the app's DAO code calls: RxRoom.createSingle / createMaybe / createCompletable (also as the
 * top-level createSingle / createMaybe that the Kotlin DAOs import) and EmptyResultSetException. The work is
 * done by Room 2.7's runtime (androidx.room.util.performBlocking), as in the library: a Single whose query
 * gives no row fails with EmptyResultSetException, a Maybe completes empty.
 */
package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class RxRoom {
    companion object {
        @JvmStatic
        fun <T : Any> createSingle(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Single<T> = createMaybe(db, isReadOnly, inTransaction, block)
            .switchIfEmpty(Single.defer { Single.error(EmptyResultSetException("Query returned empty result set.")) })

        @JvmStatic
        fun <T : Any> createMaybe(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }

        @JvmStatic
        fun createCompletable(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> Unit
        ): Completable = Completable.fromAction { performBlocking(db, isReadOnly, inTransaction, block) }
    }
}
