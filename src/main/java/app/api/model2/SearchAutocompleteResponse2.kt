/*
 * Response model whose data field wraps one optional autocomplete suggestion payload.
 */
package app.api.model2

import app.api.ApiResponse

class SearchAutocompleteResponse2(
    val data: ApiSearchAutocompleteSuggestion? = null
) : ApiResponse()
