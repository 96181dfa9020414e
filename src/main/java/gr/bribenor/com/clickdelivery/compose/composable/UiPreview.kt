package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview annotation the composables of this package put on their previews. Missing from the
 * tree (preview-only annotations do not survive in a release build); written as a multipreview
 * annotation with one plain preview.
 */
@Preview
annotation class UiPreview
