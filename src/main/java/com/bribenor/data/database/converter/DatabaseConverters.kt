/*
 * Converts location lists, badges and string lists to JSON text for Room columns and back, using
 * one shared Gson instance; the insert adapters and DAOs call these functions directly when
 * binding and reading columns.
 */
package com.bribenor.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.badge.DomainBadge
import app.location.LocationEntity

object DatabaseConverters {
  private val gson = Gson()

  @TypeConverter
  fun toLocationList(value: String?): List<LocationEntity>? {
    return if (value == null) {
      null
    } else {
      // The anonymous TypeToken subclass keeps the element type that a plain List class loses to
      // erasure, so Gson builds LocationEntity objects rather than generic maps.
      val listType = object : TypeToken<List<LocationEntity>>() {}.type
      gson.fromJson<List<LocationEntity>>(value, listType)
    }
  }

  @TypeConverter
  fun locationListToString(list: List<LocationEntity>?): String? {
    return gson.toJson(list)
  }

  @TypeConverter
  fun fromBadge(badge: DomainBadge?): String? {
    return gson.toJson(badge)
  }

  @TypeConverter
  fun toBadge(value: String?): DomainBadge? {
    return if (value == null) null else gson.fromJson(value, DomainBadge::class.java)
  }

  @TypeConverter
  fun stringListToString(value: List<String>): String {
    return gson.toJson(value)
  }

  @TypeConverter
  fun stringToList(value: String): List<String> {
    val listType = object : TypeToken<List<String>>() {}.type
    return gson.fromJson(value, listType)
  }
}
