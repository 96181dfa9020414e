/*
 * Gives the Huawei map view an app-owned type, adding no behaviour of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import com.huawei.hms.maps.MapView

class CommonMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs)
