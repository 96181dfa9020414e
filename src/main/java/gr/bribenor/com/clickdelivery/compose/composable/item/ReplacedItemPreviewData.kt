package gr.bribenor.com.clickdelivery.compose.composable.item

import cart.replacement.ReplacedItemData

// Sample data of the ReplacedItem previews, as the compiled previews (ReplacedItemComposables) build it.
internal val previewReplacementData = ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "1", imageUrl = "")

internal val previewWLongTitleReplacementData = ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "2", imageUrl = "")

internal val previewAnotherReplacementData = ReplacedItemData("ΠΑΠΑΔΟΠΟΥΛΟΥ Caprice Γκοφρέτα Πουράκια Classic 400gr", "0.4kg", imageUrl = "", isWeightable = true)
