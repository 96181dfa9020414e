package gr.bribenor.com.clickdelivery.presentation.views.asset

/**
 * Written from its callers (missing from the tree): an asset child view that AssetView asks to
 * release its content before it is removed.
 */
interface AssetCleanable {
    fun cleanup()
}
