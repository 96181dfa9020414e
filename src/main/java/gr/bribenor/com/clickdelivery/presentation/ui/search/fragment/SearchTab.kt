/*
 * Lists the search tabs, each pairing the strings used for one vertical by API requests, screen
 * tracking and navigation, and resolves incoming strings to a tab.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

enum class SearchTab(
  val vertical: String,
  val screenType: String,
  val navigationOption: String,
  val verticalType: String,
  val originView: String?,
) {
  All(
    vertical = "all",
    screenType = "search_result_all",
    navigationOption = "all",
    verticalType = "discovery",
    originView = null
  ),
  Food(
    vertical = "food",
    screenType = "search_result_food",
    navigationOption = "food",
    verticalType = "food",
    originView = "food"
  ),
  Shops(
    vertical = "shops",
    screenType = "search_result_shops",
    navigationOption = "agora",
    verticalType = "shops",
    originView = "non_food"
  ),
  Supermarkets(
    vertical = "supermarkets",
    screenType = "search_result_supermarkets",
    navigationOption = "supermarket",
    verticalType = "supermarkets",
    originView = "supermarket"
  );

  companion object {
    /**
     * Returns the first tab whose vertical, vertical type or origin view equals the input ignoring
     * case, e.g. "discovery" gives All; null also gives All through its null origin view.
     */
    fun matchApiTabToTabInfo(apiTab: String?): SearchTab {
      return entries.find {
        it.vertical.equals(apiTab, ignoreCase = true)
          || it.verticalType.equals(apiTab, ignoreCase = true)
          || it.originView.equals(apiTab, ignoreCase = true)
      } ?: All
    }
  }
}
