package modifier

/**
 * A [Modifier] made up of an [outer] modifier wrapping an [inner] modifier.
 */
internal class CombinedModifier(
    internal val outer: Modifier,
    internal val inner: Modifier
) : Modifier {

    /**
     * Modifiers can be combined in a chain. Have this modifier's own elements appear
     * before the inner [Modifier]'s elements in the chain.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    /**
     * Tests whether every element of the outer and the inner modifier matches a predicate.
     */
    override fun all(predicate: (Modifier.Element) -> kotlin.Boolean): kotlin.Boolean =
        outer.all(predicate) &&
            inner.all(predicate)

    /**
     * Equality is structural and order matters: a then b differs from b then a.
     */
    override fun equals(other: kotlin.Any?) =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    /**
     * Weighting inner by 31 makes the hash depend on order.
     */
    override fun hashCode() = outer.hashCode() + 31 * inner.hashCode()

    /**
     * Outer elements come first, e.g. "[a, b]". An empty chain gives "[]".
     */
    override fun toString() = "[" + foldIn("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
