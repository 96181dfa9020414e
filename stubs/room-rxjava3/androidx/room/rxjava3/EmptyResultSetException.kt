/*
 * Stand-in for androidx.room:room-rxjava3 (see RxRoom.kt): the error of a Single whose query gives no row.
 */
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
