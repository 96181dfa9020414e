/*
 * Handles an offer picked from the shop list: it saves that offer's reservation code in
 * JalnetecManager, then posts a JalnetecOfferSelectedEvent carrying the offer and its event
 * origin. The jalnetecId argument is not read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import app.jalnetec.event.JalnetecOfferSelectedEvent
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import state.ComponentListState

class JalnetecShopListPresenter2(
    private val eventBus: org.greenrobot.eventbus.EventBus,
    private val jalnetecManager: JalnetecManager
) : BasePresenter2<JalnetecShopListView, ComponentListState>(ComponentListState()),
    JalnetecShopListPresenter {

    override fun onJalnetecSelected(jalnetecId: Long, jalnetecOffer: JalnetecOffer, eventOrigin: String) {
        // Replaces any earlier code, and becomes null when the offer has no reservation.
        jalnetecManager.reservationCode = jalnetecOffer.reservation?.code

        eventBus.post(
            JalnetecOfferSelectedEvent(jalnetecOffer, eventOrigin)
        )
    }

}
