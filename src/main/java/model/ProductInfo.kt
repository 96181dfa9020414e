package model

/**
 * A product's description, info URL and report URL, as the quick-add sheet reads them (first,
 * second, third). Written from its callers (ProductBottomSheetPresenter builds it,
 * ProductDetailsPresenter reads it).
 */
typealias ProductInfo = Triple<String, String?, String>
