/*
 * Builds a domain StoriesComponent from the header's children, keeping only those that convert to
 * StoriesProductComponent. Each product's click list gains a Stories destination at its own index.
 * The header's own click list gains one at index 0, so tapping the header opens the first story.
 * Returns null when uuid or componentList is null.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.StoriesComponent
import app.component.StoriesProductComponent
import app.event.Events as DomainEvents
import app.navigation.Destination
import app.navigation.StoriesParameters
import org.json.JSONException

class HeaderComponent3(private val attributes: HeaderAttributes? = null) : Component() {

    data class HeaderAttributes(
        val title: String? = null
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        return uuid?.let { uuid ->
            componentList?.let { components ->
                val products = components.map { it?.toDomainComponent() }.filterIsInstance<StoriesProductComponent>()
                val baseEvents = events?.toDomainEvents() ?: DomainEvents()

                // A product's click also opens the stories at that product's position
                val newProducts = products.mapIndexed { index, product ->
                    val newEvent = product.events?.let { productEvents ->
                        val extendedClick = (productEvents.click?.toMutableList() ?: mutableListOf()) +
                            Destination.Stories(StoriesParameters(products, index))
                        // A product whose events are null keeps null events and gets no Stories
                        // destination, because the let block is skipped.
                        productEvents.copy(click = extendedClick)
                    }
                    product.copy(events = newEvent)
                }

                // Existing header click destinations are kept, and Stories at index 0 is appended
                // even when products is empty. Every StoriesParameters holds the unmodified
                // products list, not newProducts.
                val newEvents = baseEvents.copy(
                    click = (baseEvents.click?.toMutableList() ?: mutableListOf()) +
                        Destination.Stories(StoriesParameters(products, 0))
                )
                StoriesComponent(
                    uuid = uuid,
                    parent = parent,
                    events = newEvents,
                    componentList = newProducts,
                    tooltip = attributes?.tooltip?.toDomainTooltip(),
                    insets = attributes?.insets?.toDomainInsets(),
                    style = attributes?.style?.toDomainStyle(),
                    title = attributes?.title.orEmpty()
                )
            }
        }
    }
}
