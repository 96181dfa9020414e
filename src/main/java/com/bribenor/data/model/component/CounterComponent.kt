/*
 * Turns a counter payload into a RubyCounterComponent, returning null unless uuid, count and cycle
 * are all present. Gson fills CounterAttributes from the JSON keys ruby_count and ruby_cycle, and
 * the styling fields it inherits supply tooltip, insets and style.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent
import app.component.RubyCounterComponent
import org.json.JSONException

class CounterComponent(
    private val attributes: CounterAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val id = uuid
        val count = attributes?.count
        val cycle = attributes?.cycle
        // Only null rejects a value: {"ruby_count": 0, "ruby_cycle": 7} still builds a component
        // with count 0 and cycle 7.
        return if (id != null && count != null && cycle != null) {
            RubyCounterComponent(
                uuid = id,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                count = count,
                cycle = cycle
            )
        } else {
            null
        }
    }

    data class CounterAttributes(
        @field:SerializedName("ruby_count")
        val count: Int? = null,
        @field:SerializedName("ruby_cycle")
        val cycle: Int? = null
    ) : Component.ComponentStyling() {
        override fun toString(): String = "Attributes(count=$count, cycle=$cycle)"
    }
}
