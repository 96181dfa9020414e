/*
 * Sets the logo view's bottom margin to minus the anchor's height; a 200 px anchor gives -200.
 * Nothing happens when no logo view is found.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import android.view.View
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

internal class GoogleLogoOffsetRunnable(
    private val mapView: CommonMapView,
    private val anchorView: View
) : Runnable {

    override fun run() {
        mapView.getGoogleLogoView()?.setMargins(0, 0, 0, -anchorView.height)
    }

}
