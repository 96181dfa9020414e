/*
 * Turns a Gson-parsed titled component into a domain ToggleHeaderComponent. It first rebuilds the
 * events and then requires uuid and title. The click list always gains a trailing empty
 * SwitchCardViewsCommand, so a toggle header always has click behaviour even when the source sent
 * none.
 */
package com.bribenor.data.model.component

import com.bribenor.data.model.component.Component
import app.component.OfferComponent as DomainComponent
import app.component.ToggleHeaderComponent
import app.event.Events as DomainEvents
import app.navigation.SwitchCardViewsCommand
import org.json.JSONException

class TitledComponent(private val attributes: Attributes? = null) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    // One empty command instance ends the list in both branches. For example, click [a, b], where
    // b maps to null, gives [a', empty], and an absent click list gives [empty].
    val emptySwitchCommand = SwitchCardViewsCommand(emptyList(), emptyList())
    // Click commands always end with an empty card-view switch
    val clickCommands = events?.click?.mapNotNull { apiCommand ->
      apiCommand.toDomainCommand()
    }?.plus(emptySwitchCommand) ?: listOf(emptySwitchCommand)
    // Commands that map to null are dropped. click is never null, while init, swipe and
    // render stay null when their event list is absent.
    val domainEvents = DomainEvents(
        click = clickCommands,
        init = events?.init?.mapNotNull { apiCommand -> apiCommand.toDomainCommand() },
        swipe = events?.swipe?.mapNotNull { apiCommand -> apiCommand.toDomainCommand() },
        render = events?.render?.mapNotNull { apiCommand -> apiCommand.toDomainCommand() }
    )

    // The events are built before this check, so that work runs even when a missing uuid or title
    // makes the result null.
    return uuid?.let { uuid ->
      attributes?.title?.let { title: String ->
        ToggleHeaderComponent(
            uuid = uuid,
            parent = parent,
            events = domainEvents,
            componentList = componentList?.mapNotNull { apiComponent -> apiComponent?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            style = attributes?.style?.toDomainStyle(),
            insets = attributes?.insets?.toDomainInsets(),
            title = title
        )
      }
    }
  }

  /**
   * Only title is required. Tooltip, insets and style are inherited and optional.
   */
  data class Attributes(
      val title: String? = null
  ) : Component.ComponentStyling()
}
