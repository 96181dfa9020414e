/*
 * Builds a fixed column of four LanguageItem rows from hard-coded FilterUiModel values, then wraps
 * that column in a Material Surface. Both are kept as composable lambdas in object properties, and
 * the Surface variant reuses the plain one rather than repeating the rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import model.FilterUiModel

// Sample content listing the supported languages, with Greek selected.
object LanguageItemSingletons {

  /**
   * The rows are spaced 8dp apart inside 16dp of padding on every side.
   */
  internal val languageItemsContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // The second argument is true only for this first row. Each row's third argument is an empty
      // lambda, so tapping a row changes nothing.
      LanguageItem(
        FilterUiModel(
          id = "el",
          flagIconResId = DrawableResources.ic_flag_gr,
          nameResId = StringResourceIds.language_greek,
          aiGeneratedTextResId = null
        ),
        true,
        {}
      )
      LanguageItem(
        FilterUiModel(
          id = "en",
          flagIconResId = DrawableResources.ic_flag_gb,
          nameResId = StringResourceIds.language_english,
          aiGeneratedTextResId = null
        ),
        false,
        {}
      )
      // German and French set aiGeneratedTextResId, while Greek and English pass null, so both
      // kinds of row appear.
      LanguageItem(
        FilterUiModel(
          id = "de",
          flagIconResId = DrawableResources.ic_flag_de,
          nameResId = StringResourceIds.language_german,
          aiGeneratedTextResId = StringResourceIds.language_german_ai
        ),
        false,
        {}
      )
      LanguageItem(
        FilterUiModel(
          id = "fr",
          flagIconResId = DrawableResources.ic_flag_fr,
          nameResId = StringResourceIds.language_french,
          aiGeneratedTextResId = StringResourceIds.language_french_ai
        ),
        false,
        {}
      )
    }
  }

  /**
   * Passing languageItemsContent as the content slot means an edit to the column shows up in both
   * properties.
   */
  internal val languageItemsSurface: @Composable () -> Unit = {
    Surface(content = languageItemsContent)
  }
}
