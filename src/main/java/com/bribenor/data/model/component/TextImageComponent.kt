/*
 * Turns a Gson-parsed captioned-image component into a domain ImageCaptionedComponent. The result
 * is null unless uuid, text and the image URL are all present. Children are converted recursively,
 * and null results are dropped.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.Component
import app.component.OfferComponent as DomainComponent
import app.component.ImageCaptionedComponent
import org.json.JSONException

class TextImageComponent(private val attributes: Attributes? = null) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    return uuid?.let { uuid ->
      attributes?.text?.let { text: String ->
        attributes?.imageUrl?.let { imageUrl: String ->
          return ImageCaptionedComponent(
              uuid = uuid,
              parent = parent,
              events = events?.toDomainEvents(),
              componentList = componentList?.mapNotNull { apiComponent -> apiComponent?.toDomainComponent() },
              tooltip = attributes?.tooltip?.toDomainTooltip(),
              insets = attributes?.insets?.toDomainInsets(),
              style = attributes?.style?.toDomainStyle(),
              imageUrl = imageUrl,
              text = text
          )
        }
      }
    }
  }

  /**
   * imageUrl is filled from the JSON key "image". Tooltip, insets and style are inherited from
   * ComponentStyling.
   */
  data class Attributes(
      val text: String? = null,
      @SerializedName("image")
      val imageUrl: String? = null
  ) : Component.ComponentStyling()
}
