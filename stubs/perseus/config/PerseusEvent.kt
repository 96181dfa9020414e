// Stand-in for the Perseus tracking SDK's event; not served.
package config

data class PerseusEvent(
    val name: String,
    val params: Map<String, Any?>,
    val category: String? = null
)
