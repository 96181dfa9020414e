package modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.d2_2

/**
 * Produces a [Modifier] in which every [ComposedModifier] element of [modifier] is replaced
 * by the modifier its factory creates.
 */
fun Composer.materialize(modifier: Modifier): Modifier {
    return materializeCore(modifier)
}

private fun Composer.materializeCore(modifier: Modifier): Modifier {
    // Fast path: returns the same instance when there is nothing to expand, and opens no group.
    if (modifier.all { it !is ComposedModifier }) {
        return modifier
    }
    // Composer group around the factory calls
    z(1219399079)
    // Folding from the empty Modifier keeps the original element order.
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        acc.then(
            if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                // Recursive, because the factory's result may itself contain composed elements.
                materialize(factory(Modifier, this, 0))
            } else {
                element
            }
        )
    }
    // Reached only on the path that called z, so the calls stay paired.
    S()
    return result
}

/**
 * Like [materialize], but wraps the whole expansion in its own composer group.
 *
 * @see materialize
 */
fun Composer.materializeInGroup(modifier: Modifier): Modifier {
    U(439770924)
    val result = materializeCore(modifier)
    O()
    return result
}

/**
 * Adds a [ComposedModifier] holding [factory], which [materialize] expands during composition
 * into the modifier the factory returns.
 */
fun Modifier.composed(
    inspectorInfo: (Nothing) -> Unit = d2_2.a(),
    factory: @Composable Modifier.() -> Modifier
): Modifier = this.then(ComposedModifier(inspectorInfo, factory))
