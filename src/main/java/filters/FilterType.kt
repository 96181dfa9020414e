package filters

/**
 * A filter's selection kind: RADIO keeps one selected value, CHECKBOX any number. value is the
 * API's type string that ShopListMapper matches.
 */
enum class FilterType(val value: String) {
    RADIO("radio"),
    CHECKBOX("checkbox")
}
