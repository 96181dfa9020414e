package app.shop

/**
 * How shop search results are laid out; LIST is the default and GRID shows cards in a grid. Written
 * from its callers (SearchResult, ShopSearchPresenter).
 */
enum class SearchResultLayoutType {
    LIST,
    GRID
}
