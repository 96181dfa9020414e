package textmenu

/**
 * A class that holds the information about a text context menu.
 *
 * @param components The list of components that will be shown in the context menu.
 */
class TextContextMenuData(val components: List<Any?>) {
    /**
     * Puts each component on its own indented line, e.g.
     * "TextContextMenuData(components=[\n\tA\n\tB\n])".
     */
    override fun toString(): String =
        "TextContextMenuData(components=" +
            components.joinToString(separator = "\n\t", prefix = "[\n\t", postfix = "\n]") + ")"

    /**
     * Empty is one shared instance with no components.
     */
    companion object {
        /**
         * A data holding nothing.
         */
        val Empty: TextContextMenuData = TextContextMenuData(emptyList())
    }
}
