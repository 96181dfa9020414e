/*
 * Converts a deserialized component with text and icon attributes into a
 * ShopHeaderRubiesComponent, converting its child components the same way. Attributes extends
 * Component.ComponentStyling, which supplies the tooltip, insets and style that are converted
 * alongside Attributes' own title, subtitle, icon and animated icon strings.
 */
package api.component

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.Component
import app.component.OfferComponent
import app.component2.ShopHeaderRubiesComponent
import org.json.JSONException

class ComponentDto(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // Without a uuid the whole component, children included, converts to null, so a parent's
        // mapNotNull drops it.
        return this.uuid?.let {
            // Children that convert to null are filtered out and the rest are copied in order into
            // an ArrayList. A null child list stays null rather than becoming empty.
            ShopHeaderRubiesComponent(
                uuid = it,
                parent = this.parent,
                events = this.events?.toDomainEvents(),
                componentList = this.componentList?.mapNotNull { component ->
                    component?.toDomainComponent()
                }?.let { list ->
                    ArrayList<OfferComponent>(list)
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title,
                subtitle = attributes?.subtitle,
                icon = attributes?.icon,
                animatedIcon = attributes?.animatedIcon
            )
        }
    }

    /**
     * The JSON key "animated_icon" fills animatedIcon, and the other fields use their own names.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        @SerializedName("animated_icon")
        val animatedIcon: String? = null
    ) : Component.ComponentStyling()
}
