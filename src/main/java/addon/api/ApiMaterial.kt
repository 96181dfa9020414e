/*
 * Holds a material's code and name, both optional and null by default.
 */
package addon.api

data class ApiMaterial(
        val code: String? = null,
        val name: String? = null
)
