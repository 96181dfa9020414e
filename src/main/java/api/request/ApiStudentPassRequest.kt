/*
 * Builds a student pass request from a university id and a map of identifiers, turning each map
 * entry into an id and value pair.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiStudentPassRequest(@SerializedName("university_id") private val universityId: String? = null,
                                 private val identifiers: List<ApiIdentifiers>? = null) {

    data class ApiIdentifiers(private val id: String? = null,
                              private val value: String? = null)

    companion object {
        fun generateRequest(universityId: String?, identifiers: Map<String, String>?): ApiStudentPassRequest {
            // Entries with a null key are skipped
            val identifiersDto: List<ApiIdentifiers> = buildList {
                // A null map yields no entries, and pairs follow the map's iteration order.
                identifiers?.entries?.forEach { entry ->
                    entry.key?.let { key -> add(ApiIdentifiers(key, entry.value)) }
                }
            }

            // A null map still gives an empty list here, so identifiers is sent empty rather than
            // left out.
            return ApiStudentPassRequest(universityId, identifiersDto)
        }
    }
}
