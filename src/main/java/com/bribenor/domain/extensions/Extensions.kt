/*
 * Small helpers for converting to and from JSON with Gson, adding to collections only when a
 * condition holds, combining two Results, and formatting dates and dot-separated lists.
 */
package com.bribenor.domain.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

inline fun <reified T> String.fromJson(): T? = try {
    // The anonymous TypeToken subclass keeps the generic arguments of the reified T, so lists and
    // maps parse with their element types. Any parse error yields null.
    Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
} catch (e: Exception) {
    null
}

fun <T> toJson(obj: T): String? = Gson().run {
    try {
        toJson(obj)
    } catch (e: Exception) {
        null
    }
}

fun <V> MutableList<V>.addIf(value: V, addCondition: Boolean) {
    if (addCondition) add(value)
}

fun <V, K> MutableMap<V, K>.putIf(key: V, value: K, putCondition: Boolean) {
    if (putCondition) put(key, value)
}

fun <A, B, R : Any> Result<A>.zipWith(other: Result<B>, transform: (A, B) -> R): Result<R> {
    // A failure in the receiver takes precedence over one in other, and transform is called only
    // when both succeed.
    return if (isFailure) Result.failure(exceptionOrNull()!!)
    else {
        if (other.isFailure) Result.failure(other.exceptionOrNull()!!)
        else Result.success(transform(getOrThrow() as A, other.getOrThrow() as B))
    }
}

fun timestampToDateText(timestamp: Long): String {
    return try {
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .format(Date(timestamp))
    } catch (e: Exception) {
        ""
    }
}

fun joinWithDot(list: List<String>?, dotPrefix: Boolean, limit: Int = 0): String =
    if (!list.isNullOrEmpty()) {
        if (limit <= 0) {
            list.joinToString(prefix = if (dotPrefix) " • " else "", separator = " • ")
        } else {
            // With list [a, b, c], dotPrefix true and limit 2, the result is " • a • b". A null or
            // empty list gives an empty string.
            list.take(limit).joinToString(prefix = if (dotPrefix) " • " else "", separator = " • ")
        }
    } else {
        ""
    }
