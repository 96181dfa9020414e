package app.map

import app.component.DomainPillStyle

/**
 * The pill "state" values the API sends, matched by value (ApiZenleRoPill, data PillComponent);
 * an unknown or missing state falls back to DEFAULT. Written from its callers: the wire values
 * are not known, so only DEFAULT stands here ("default" is a guess, as the sibling enums spell
 * it), and every state maps to the regular pill look. A state for the dark timer look
 * (DomainPillTimerAppearance) is left out until its wire value is known.
 */
enum class ApiPillStyle(val value: String) {
    DEFAULT("default");

    fun toPillStyle(): DomainPillStyle = DomainPillStyle.DefaultPillStyle
}
