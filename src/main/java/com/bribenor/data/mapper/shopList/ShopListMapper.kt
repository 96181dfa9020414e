/*
 * Turns API filter descriptions and their values into domain filters, dropping any filter or value
 * that lacks a required field instead of failing.
 */
package com.bribenor.data.mapper.shopList

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bribenor.data.model.component.FilterListComponent
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.model.shopList.FilterValue
import filters.FilterType

internal fun FilterListComponent.ApiFilter.toDomainModel(): Filter? {
  val name = name ?: return null
  val apiFilterKey = key ?: return null
  // The filter is dropped when its type string matches no FilterType value.
  val filterType = FilterType.values().firstOrNull { it.value == this.type } ?: return null
  val image = image
  // Gson reads selectedValues as a list of JSON elements, and each element is taken as a string;
  // when Gson yields null, the list starts empty but stays mutable.
  val selectedValues: MutableList<String> = Gson().fromJson<List<JsonElement>?>(selectedValues, object : TypeToken<List<JsonElement>>() {}.type)?.map { it.asString }?.toMutableList() ?: mutableListOf()
  val values = values?.mapNotNull { it.toDomainModel() } ?: emptyList()
  return Filter(apiFilterKey, name, image, selectedValues, filterType, values)
}

internal fun FilterListComponent.ApiFilterValue.toDomainModel(): FilterValue? {
  val name = name ?: return null
  val value = value ?: return null
  // The JSON value is read as a string, so numeric and string values both end up as text.
  val stringValue: String = value.asString
  val image = image
  val largeImage = largeImage
  return FilterValue(stringValue, image, largeImage, name)
}
