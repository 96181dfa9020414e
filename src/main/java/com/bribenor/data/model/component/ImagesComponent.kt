/*
 * Turns a Gson-parsed banner component into a domain BannerImageComponent, or null when uuid or
 * the image set is missing. Fields shared by all components (uuid, parent, events, children) come
 * from the base Component. Rank, tooltip, insets and style come from the styling that Attributes
 * inherits. Children are converted recursively, and any child that converts to null is dropped.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.Component
import app.component.BannerImageComponent
import app.component.ComponentType
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

class ImagesComponent(private val attributes: Attributes? = null) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    return uuid?.let { uuid ->
      attributes?.images?.let { images ->
        val rank = attributes?.rank
        // A missing title becomes "". The type string must equal a ComponentType value exactly, so
        // an unmatched string such as "Carousel" against a lowercase value gives AUTO.
        return BannerImageComponent(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { apiComponent -> apiComponent?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            rank = rank,
            images = BannerImageComponent.Images(
                standard = images.standard,
                expanded = images.expanded,
                fullWidth = images.fullWidth,
                fullWidthSmall = images.fullWidthSmall,
                boxed = images.boxed,
                flex = images.flex
            ),
            title = attributes?.title.orEmpty(),
            // Unknown or missing types fall back to AUTO
            type = ComponentType.values()
                .firstOrNull { componentType -> componentType.value == attributes?.type }
                ?: ComponentType.AUTO
        )
      }
    }
  }

  data class Attributes(
      val images: Images? = null,
      val title: String? = null,
      val type: String? = null
  ) : Component.ComponentStyling()

  /**
   * Gson reads fullWidth and fullWidthSmall from the snake_case keys "full_width" and
   * "full_width_small". The other four fields use their own names as JSON keys.
   */
  data class Images(
      @SerializedName("full_width")
      val fullWidth: String? = null,
      @SerializedName("full_width_small")
      val fullWidthSmall: String? = null,
      val expanded: String? = null,
      val standard: String? = null,
      val boxed: String? = null,
      val flex: String? = null
  )
}
