package app.jalnetec.event

import com.bribenor.domain.model.models_from_main_project.JalnetecOffer

/**
 * jalnetecOffer may be null, so handlers must cope with events carrying no offer.
 */
data class JalnetecOfferSelectedEvent(
    val jalnetecOffer: JalnetecOffer?,
    val eventOrigin: String,
)
