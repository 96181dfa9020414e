/*
 * Holds a single HuaweiMap as one data class value.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.huawei.hms.maps.HuaweiMap

data class MapWrapper(val map: HuaweiMap)
