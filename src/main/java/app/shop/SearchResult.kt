/*
 * Search response holding matching categories, items and consent strings, plus optional consent
 * components and request id, and a layout type that defaults to a list.
 */
package app.shop

import app.component.LabelTextComponent
import app.domain.catalog.CategoryModel

data class SearchResult(
    val categories: List<CategoryModel>,
    val items: List<CategoryItem>,
    val consents: List<String>,
    var consentComponents: List<LabelTextComponent>? = null,
    val requestId: String? = null,
    val searchResultLayoutType: SearchResultLayoutType = SearchResultLayoutType.LIST,
)
