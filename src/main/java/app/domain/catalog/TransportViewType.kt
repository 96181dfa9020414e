package app.domain.catalog

/**
 * Layout of a delivery/pickup transport method, chosen by the server's "view" value (written from its
 * callers: SelectedTransportMethod.getViewType, CartMapModel, the checkout and thank-you screens).
 */
enum class TransportViewType(val value: String) {
    STANDARD("standard"),
    STATIC_MAP("static_map")
}
