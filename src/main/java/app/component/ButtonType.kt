package app.component

/**
 * A button component's look, matched by value against the API's "type" attribute
 * (com.bribenor.data.model.component.ButtonComponent, PRIMARY when none matches). Written from
 * that caller: it names only PRIMARY; the value string is a guess from the constant name.
 */
enum class ButtonType(val value: String) {
    PRIMARY("primary")
}
