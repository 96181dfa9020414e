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
import uimodel.FilterUiModel

// Sample content listing the supported languages, with Greek selected.
object LanguageItemSingletons {

  /**
   * Only the "el" item passes true as selected, and every click handler is empty, so tapping an
   * item changes nothing here.
   */
  internal val languageItemsContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      LanguageItem(
        FilterUiModel(
          "el",
          DrawableResources.ic_flag_gr,
          StringResourceIds.language_greek,
          null
        ),
        true,
        {}
      )
      LanguageItem(
        FilterUiModel(
          "en",
          DrawableResources.ic_flag_gb,
          StringResourceIds.language_english,
          null
        ),
        false,
        {}
      )
      // German and French pass a second string resource where Greek and English pass null, so both
      // forms of the item appear.
      LanguageItem(
        FilterUiModel(
          "de",
          DrawableResources.ic_flag_de,
          StringResourceIds.language_german,
          StringResourceIds.language_german_ai
        ),
        false,
        {}
      )
      LanguageItem(
        FilterUiModel(
          "fr",
          DrawableResources.ic_flag_fr,
          StringResourceIds.language_french,
          StringResourceIds.language_french_ai
        ),
        false,
        {}
      )
    }
  }

  /**
   * Surface supplies the background and content colour that the bare column lacks.
   */
  internal val languageItemsSurface: @Composable () -> Unit = {
    Surface(content = languageItemsContent)
  }
}
