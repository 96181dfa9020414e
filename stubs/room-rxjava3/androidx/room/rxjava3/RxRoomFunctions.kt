/*
 * Stand-in for androidx.room:room-rxjava3 (see RxRoom.kt): the top-level forms the Kotlin DAOs import.
 */
@file:JvmName("RxRoomFunctions")

package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Passes its arguments unchanged to RxRoom's form of the same name and adds nothing.
 */
fun <T : Any> createSingle(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> T?
): Single<T> = RxRoom.createSingle(db, isReadOnly, inTransaction, block)

fun <T : Any> createMaybe(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> T?
): Maybe<T> = RxRoom.createMaybe(db, isReadOnly, inTransaction, block)
