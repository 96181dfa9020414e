/*
 * Enumerates two region actions, one for a city and one for an area.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

enum class RegionAction {
    ACTION_CITY,ACTION_AREA
}
