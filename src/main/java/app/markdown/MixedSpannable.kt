package app.markdown

/**
 * Written from its callers (missing from the tree): markdown built into one spannable text, its
 * text runs and image spans mixed, as the styler returns it and the views show it.
 */
data class MixedSpannable(val text: CharSequence)
