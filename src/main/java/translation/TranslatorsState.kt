package translation

import kotlinx.coroutines.flow.StateFlow

/**
 * Download state of the on-device translators, as BaseActivity collects it (missing from the tree).
 */
typealias TranslatorsState = StateFlow<TranslatorsStatus>

enum class TranslatorsStatus {
    DOWNLOADING,
    DOWNLOADED,
}
