/*
 * Holds a latitude and longitude as two doubles, compared by value.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ViewLocation(val latitude: Double, val longitude: Double)
