package app.performance

/**
 * The device's performance class, stored and reported by its name (PerformanceRepository reads it
 * back with valueOf; BrameViaScore sends it as devicePerformanceClass). Missing from the tree;
 * written from those callers. The three classes are this stand-in's.
 */
enum class PerformanceClass {
    LOW,
    AVERAGE,
    HIGH
}
