/*
 * Describes a category filter card holding an image URL, a title, a value and an optional
 * Flowable<Boolean> of selection states.
 */
package app.component

import app.event.Events
import io.reactivex.rxjava3.core.Flowable
import java.util.UUID

/**
 * Without an explicit uuid each instance gets a new random one, so two filters built with the same
 * other fields still compare unequal.
 */
data class CategoryFilterComponent(
        override val uuid: String = UUID.randomUUID().toString(),
        override val parent: String? = null,
        override val events: Events? = null,
        override val componentList: List<CardComponent>? = null,
        override val tooltip: DomainTooltip? = null,
        override val insets: DomainInsets? = null,
        override val style: DomainStyle? = null,
        val imageUrl: String,
        val title: String,
        val selectedFlowable: Flowable<Boolean>? = null,
        val value: String
) : CardComponent(uuid, parent, events, componentList, tooltip)
