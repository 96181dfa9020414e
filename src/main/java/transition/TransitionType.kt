package transition

/**
 * How an activity animates in and out (BaseActivity.overrideEnter/ExitActivityTransition).
 */
enum class TransitionType {
    NONE,
    INSTANT,
    FADE,
    OPEN,
    EXIT_ONLY,
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM
}
