package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.JalnetecDataComponent
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import java.util.UUID

/**
 * TierComponent imports app.component.JalnetecComponent, so that name there means the domain type,
 * not this class.
 */
internal class JalnetecComponent(private val attributes: Jalnetec? = null) : Component() {

    override fun toDomainComponent(): DomainComponent? {
        // Without attributes nothing is built. No children, events or styling are carried over.
        val attributes = this.attributes ?: return null
        return JalnetecDataComponent(
            // A missing id is replaced by a random one
            uuid = this.uuid ?: UUID.randomUUID().toString(),
            parent = this.parent,
            events = null,
            componentList = emptyList(),
            tooltip = null,
            insets = null,
            style = null,
            jalnetec = attributes
        )
    }
}
