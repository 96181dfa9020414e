package gr.bribenor.com.clickdelivery.enums

/**
 * How a transport (delivery) method is shown, from its view value: the plain layout or the one
 * with a static map.
 */
enum class ViewType(val value: String) {
    STANDARD("standard"),
    STATIC_MAP("static_map"),
}
