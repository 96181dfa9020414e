package environment

/**
 * The backend environments the developer tools screen can switch between (DevToolsViewModel).
 * value is the label shown in the environment drawer and in the settings row, and the key the
 * selected drawer item is matched back by. Written from its callers.
 */
enum class Environment2(val value: String) {
    STAGING("Staging"),
    RELEASE_CANDIDATE("Release candidate"),
    FC1("FC1"),
    FC2("FC2"),
    QC("QC"),
    GROWTH("Growth"),
}
