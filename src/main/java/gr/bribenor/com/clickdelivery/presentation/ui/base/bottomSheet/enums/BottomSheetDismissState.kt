package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums

/**
 * Written from its callers (missing from the tree): how a bottom sheet was closed, reported to its
 * dismiss listener: ACCEPT when the user confirmed, REJECT when the sheet was closed or dragged
 * away.
 */
enum class BottomSheetDismissState {
    ACCEPT,
    REJECT
}
