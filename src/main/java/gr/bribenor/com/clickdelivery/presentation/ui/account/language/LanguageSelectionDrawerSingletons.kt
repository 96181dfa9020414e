/*
 * Holds composable lambdas that show two views, each once with its Boolean argument true and once
 * false: the drawer title on its own, and the drawer body inside a Scaffold. Each Surface or
 * Scaffold property wraps a plain content property by reference, so every variant is written only
 * once. Both drawer bodies build the same three-entry list and pass "el" as the selected id, and
 * they differ only in the final Boolean. Every callback is an empty lambda.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import model.FilterUiModel

// Sample title and drawer content for the language selection drawer, each shown with the flag set and unset.
object LanguageSelectionDrawerSingletons {

  internal val titleTrueContent: @Composable () -> Unit = {
    LanguageSelectionDrawerTitle(true)
  }

  /**
   * Surface draws the title on the theme's surface colour.
   */
  internal val titleTrueSurface: @Composable () -> Unit = {
    Surface(content = titleTrueContent)
  }

  internal val titleFalseContent: @Composable () -> Unit = {
    LanguageSelectionDrawerTitle(false)
  }

  internal val titleFalseSurface: @Composable () -> Unit = {
    Surface(content = titleFalseContent)
  }

  /**
   * The Scaffold passes its inner PaddingValues in as `it`, and applying them keeps the content
   * inside the area the Scaffold leaves free. Only the German entry sets aiGeneratedTextResId, and
   * "el" matches the second entry's id.
   */
  internal val drawerContentTrue: @Composable (PaddingValues) -> Unit = {
    val languages: List<FilterUiModel> = listOf(FilterUiModel(id = "en", flagIconResId = DrawableResources.ic_flag_gb, nameResId = StringResourceIds.language_english, aiGeneratedTextResId = null), FilterUiModel(id = "el", flagIconResId = DrawableResources.ic_flag_gr, nameResId = StringResourceIds.language_greek, aiGeneratedTextResId = null), FilterUiModel(id = "de", flagIconResId = DrawableResources.ic_flag_de, nameResId = StringResourceIds.language_german, aiGeneratedTextResId = StringResourceIds.language_german_ai))
    LanguageSelectionDrawerContent(Modifier.padding(it), languages, {}, "el", true)
  }

  /**
   * Scaffold's content slot takes a (PaddingValues) -> Unit, which is why drawerContentTrue has
   * that type and not () -> Unit.
   */
  internal val drawerScaffoldTrue: @Composable () -> Unit = {
    Scaffold(content = drawerContentTrue)
  }

  /**
   * This list is built separately from the one above, so editing one list leaves the other
   * unchanged.
   */
  internal val drawerContentFalse: @Composable (PaddingValues) -> Unit = {
    val languages: List<FilterUiModel> = listOf(FilterUiModel(id = "en", flagIconResId = DrawableResources.ic_flag_gb, nameResId = StringResourceIds.language_english, aiGeneratedTextResId = null), FilterUiModel(id = "el", flagIconResId = DrawableResources.ic_flag_gr, nameResId = StringResourceIds.language_greek, aiGeneratedTextResId = null), FilterUiModel(id = "de", flagIconResId = DrawableResources.ic_flag_de, nameResId = StringResourceIds.language_german, aiGeneratedTextResId = StringResourceIds.language_german_ai))
    LanguageSelectionDrawerContent(Modifier.padding(it), languages, {}, "el", false)
  }

  internal val drawerScaffoldFalse: @Composable () -> Unit = {
    Scaffold(content = drawerContentFalse)
  }
}
