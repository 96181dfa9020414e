/*
 * Two priority levels, each holding a string value equal to its name.
 */
package app.shop

enum class Priority2(var value: String) {
    HIGH("HIGH"),
    LOW("LOW")
}
