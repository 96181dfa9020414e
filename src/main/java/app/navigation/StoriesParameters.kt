/*
 * Pairs a list of StoriesProductComponent with an Int position; data-class equality compares both
 * fields.
 */
package app.navigation

import app.component.StoriesProductComponent

data class StoriesParameters(val components: List<StoriesProductComponent>, val position: Int)
