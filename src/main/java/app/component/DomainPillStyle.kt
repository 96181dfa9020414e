package app.component

/**
 * Written from its callers (missing from the tree): the look of an order pill, the regular one or
 * the dark timer appearance.
 */
sealed class DomainPillStyle {
    data object DefaultPillStyle : DomainPillStyle()
    data object DomainPillTimerAppearance : DomainPillStyle()
}
