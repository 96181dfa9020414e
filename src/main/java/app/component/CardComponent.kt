package app.component

/**
 * The component files of this package name their base OfferComponent also CardComponent.
 */
typealias CardComponent = OfferComponent
