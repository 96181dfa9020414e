// Stand-in for the Perseus tracking SDK's environments (b() gives the environment's value for the
// configuration); not served.
package config

enum class PerseusEnvironment(private val value: String) {
    PRODUCTION("production"),
    STAGING("staging");

    fun b(): String = value
}
