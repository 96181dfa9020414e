/*
 * Groups optional command lists for click, init, swipe and render triggers.
 */
package app.event

import app.navigation.Command

data class Events(
    val click: List<Command>? = null,
    val init: List<Command>? = null,
    val swipe: List<Command>? = null,
    val render: List<Command>? = null
)
