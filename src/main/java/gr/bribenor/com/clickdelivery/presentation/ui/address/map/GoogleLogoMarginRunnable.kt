/*
 * Posted after padding is set, this pushes the map's logo down by the anchor's height using a
 * negative bottom margin; a missing logo view makes it a no-op.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import android.view.View
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

internal class GoogleLogoMarginRunnable(
        private val mapView: CommonMapView,
        private val anchorView: View
) : Runnable {

        override fun run() {
                mapView.getGoogleLogoView()?.setMargins(0, 0, 0, -anchorView.height)
        }
}
