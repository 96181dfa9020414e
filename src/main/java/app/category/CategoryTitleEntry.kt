/*
 * List item carrying a category title as text, as a string resource id, or neither.
 */
package app.category

import androidx.annotation.StringRes

data class CategoryTitleEntry(val title: String? = null, @StringRes val titleRes: Int? = null) :
    ListItem
