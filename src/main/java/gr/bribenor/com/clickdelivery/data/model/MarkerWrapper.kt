/*
 * Holds a single Huawei map Marker, which may be null, as a data class value.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.huawei.hms.maps.model.Marker

data class MarkerWrapper(val marker: Marker?)
