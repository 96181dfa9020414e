/*
 * Builds the h_2 and j_2 values used as enter and exit transitions from f_2 calls. Each call takes
 * an l_2 spec with 300 as its first argument, which is the same value as the two duration
 * constants. enterLeft, exitLeft and exitRight join two parts with c; exitLeft differs by passing
 * 90 to l_2.k. The right-hand variants take their offset from the full width.
 */
package gr.bribenor.com.clickdelivery.compose.composable.extension;

import androidx.compose.animation.f_2;
import androidx.compose.animation.h_2;
import androidx.compose.animation.j_2;

import w.g0_2;
import w.l_2;

public abstract class TransitionsKt {
    private static final int ENTER_ANIMATION_DURATION = 300;
    private static final int EXIT_ANIMATION_DURATION = 300;

    /**
     * This wrapper and exitRightOffset return the full width unchanged; the lambdas in enterRight
     * and exitRight unbox their Integer argument before calling them.
     */
    public static int enterRightOffset(int i) {
        return enterRight$lambda$0(i);
    }

    public static int exitRightOffset(int i) {
        return exitRight$lambda$0(i);
    }

    public static final h_2 enterLeft() {
        return f_2.s(l_2.l(300, 0, g0_2.c(), 2, null), 0.75f, 0L, 4, null).c(f_2.n(l_2.l(300, 0, g0_2.c(), 2, null), 0.5f));
    }

    public static final h_2 enterRight() {
        return f_2.C(l_2.l(300, 0, g0_2.c(), 2, null), fullWidth -> enterRightOffset((Integer) fullWidth));
    }

    // The initial offset is the full width
    private static final int enterRight$lambda$0(int fullWidth) {
        return fullWidth;
    }

    public static final j_2 exitLeft() {
        return f_2.u(l_2.k(300, 90, g0_2.c()), 0.75f, 0L, 4, null).c(f_2.p(l_2.l(300, 0, g0_2.c(), 2, null), 0.7f));
    }

    public static final j_2 exitRight() {
        return f_2.G(l_2.l(300, 0, g0_2.c(), 2, null), fullWidth -> exitRightOffset((Integer) fullWidth)).c(f_2.p(l_2.l(300, 0, g0_2.c(), 2, null), 0.7f));
    }

    // The target offset is the full width
    private static final int exitRight$lambda$0(int fullWidth) {
        return fullWidth;
    }
}
