/*
 * Holds eight reusable composable wrappers, one for each BadgeState object passed to
 * BadgeKt.Badge: Required, RequiredUnavailable, Optional, Unavailable, Error, Closed, Serving and
 * NotServing. The static initializer builds each wrapper once through
 * ComposableLambdaKt.composableLambdaInstance and stores it in a private static field, and the
 * public getters return those same objects through INSTANCE. A call to a wrapper goes through a
 * lambda$made$N forwarder to a private body. That body renders one badge, or calls composer.J
 * instead when composer.n returns false.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.badge.BadgeState;

import i1.ComposableLambdaKt;

import m00.Function2;

import yz.Unit;

// Shared composable lambdas that render Badge for each badge state.
public final class ComposableSingletonsBadgeKt {
    /**
     * Assigned first in the static block, before any wrapper field is filled; the getters are
     * instance methods, so callers reach the wrappers through this object.
     */
    public static final ComposableSingletonsBadgeKt INSTANCE;
    /**
     * A field whose key is negative has a leading underscore where the minus sign would be, e.g.
     * key -2054473654 is stored in _lambda$_2054473654; every one of these fields is written only
     * in the static block.
     */
    private static Function2 _lambda$_2054473654;
    private static Function2 _lambda$_548561430;
    private static Function2 _lambda$_88024239;
    private static Function2 lambda$1105001040;
    private static Function2 lambda$1359054561;
    private static Function2 lambda$1397121885;
    private static Function2 lambda$1635402981;
    private static Function2 lambda$1835446313;

    /**
     * Renders the Required badge. The first argument to composer.n is false only when the low two
     * bits of i equal 2: i = 2 gives false, while i = 0, 1 or 3 gives true; i & 1 is passed
     * alongside unchanged.
     */
    private static final Unit lambda_1105001040$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                // Key 1105001040 is the same key this body's wrapper is registered with in the
                // static block, and the string names the Badge.kt position; the call is guarded by
                // ComposerKt.L, and the same check guards ComposerKt.T after rendering, so the two
                // calls stay paired.
                ComposerKt.U(1105001040, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$1105001040.<anonymous> (Badge.kt:145)");
            }
            // Every badge body passes the same null, 6 and 2 after the state, so the BadgeState
            // object is the only thing that differs between the eight wrappers.
            BadgeKt.Badge(BadgeState.Required.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            // Reached when composer.n returns false: nothing is rendered and the ComposerKt.U/T
            // pair is skipped as well.
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as the Required body, but renders BadgeState.Error under key 1359054561.
     */
    private static final Unit lambda_1359054561$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1359054561, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$1359054561.<anonymous> (Badge.kt:177)");
            }
            BadgeKt.Badge(BadgeState.Error.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as the other bodies; renders BadgeState.Closed under key 1397121885.
     */
    private static final Unit lambda_1397121885$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1397121885, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$1397121885.<anonymous> (Badge.kt:185)");
            }
            BadgeKt.Badge(BadgeState.Closed.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders BadgeState.RequiredUnavailable under the negative key -2054473654.
     */
    private static final Unit lambda__2054473654$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-2054473654, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$-2054473654.<anonymous> (Badge.kt:153)");
            }
            BadgeKt.Badge(BadgeState.RequiredUnavailable.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders BadgeState.NotServing under key -548561430.
     */
    private static final Unit lambda__548561430$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-548561430, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$-548561430.<anonymous> (Badge.kt:201)");
            }
            BadgeKt.Badge(BadgeState.NotServing.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders BadgeState.Optional under key -88024239.
     */
    private static final Unit lambda__88024239$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-88024239, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$-88024239.<anonymous> (Badge.kt:161)");
            }
            BadgeKt.Badge(BadgeState.Optional.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters only read the fields and never rebuild them, so repeated calls return the identical
     * wrapper object.
     */
    public final Function2 getLambda$_2054473654$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_2054473654;
    }

    public final Function2 getLambda$_548561430$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_548561430;
    }

    public final Function2 getLambda$_88024239$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_88024239;
    }

    /**
     * Worked trace: this returns lambda$1105001040, which the static block built around
     * lambda$made$4; that forwards to lambda_1105001040$lambda$0, which renders
     * BadgeState.Required.
     */
    public final Function2 getLambda$1105001040$10_2_0_1726_efoodHmsRelease() {
        return lambda$1105001040;
    }

    public final Function2 getLambda$1359054561$10_2_0_1726_efoodHmsRelease() {
        return lambda$1359054561;
    }

    public final Function2 getLambda$1397121885$10_2_0_1726_efoodHmsRelease() {
        return lambda$1397121885;
    }

    public final Function2 getLambda$1635402981$10_2_0_1726_efoodHmsRelease() {
        return lambda$1635402981;
    }

    public final Function2 getLambda$1835446313$10_2_0_1726_efoodHmsRelease() {
        return lambda$1835446313;
    }

    /**
     * Renders BadgeState.Serving under key 1635402981.
     */
    private static final Unit lambda_1635402981$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1635402981, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$1635402981.<anonymous> (Badge.kt:193)");
            }
            BadgeKt.Badge(BadgeState.Serving.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders BadgeState.Unavailable under key 1835446313.
     */
    private static final Unit lambda_1835446313$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1835446313, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$BadgeKt.lambda$1835446313.<anonymous> (Badge.kt:169)");
            }
            BadgeKt.Badge(BadgeState.Unavailable.INSTANCE, null, composer, 6, 2);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * The suffix numbers of the forwarders do not follow key or state order: lambda$made$7 reaches
     * RequiredUnavailable while lambda$made$0 reaches Serving, so check the static block before
     * changing one.
     */
    public static Unit lambda$made$7(Composer composer, int i) {
        return lambda__2054473654$lambda$0(composer, i);
    }

    public static Unit lambda$made$2(Composer composer, int i) {
        return lambda__548561430$lambda$0(composer, i);
    }

    public static Unit lambda$made$3(Composer composer, int i) {
        return lambda__88024239$lambda$0(composer, i);
    }

    public static Unit lambda$made$4(Composer composer, int i) {
        return lambda_1105001040$lambda$0(composer, i);
    }

    public static Unit lambda$made$6(Composer composer, int i) {
        return lambda_1835446313$lambda$0(composer, i);
    }

    public static Unit lambda$made$1(Composer composer, int i) {
        return lambda_1359054561$lambda$0(composer, i);
    }

    public static Unit lambda$made$5(Composer composer, int i) {
        return lambda_1397121885$lambda$0(composer, i);
    }

    public static Unit lambda$made$0(Composer composer, int i) {
        return lambda_1635402981$lambda$0(composer, i);
    }

    static {
        // INSTANCE is set before the wrappers are built; each of the eight assignments below
        // builds an independent wrapper, so their relative order does not matter.
        ComposableSingletonsBadgeKt composableSingletonsBadgeKt = new ComposableSingletonsBadgeKt();
        INSTANCE = composableSingletonsBadgeKt;
        // Each wrapper is given the same key its body reports to ComposerKt.U, with false as the
        // second argument. The Object arguments are cast to Composer and Integer, and the Integer
        // is unboxed to the int that the forwarder takes.
        lambda$1105001040 = ComposableLambdaKt.composableLambdaInstance(1105001040, false, (Function2) (composer2, i) -> lambda$made$4((Composer) composer2, (Integer) i));
        lambda$1835446313 = ComposableLambdaKt.composableLambdaInstance(1835446313, false, (Function2) (composer2, i) -> lambda$made$6((Composer) composer2, (Integer) i));
        lambda$1359054561 = ComposableLambdaKt.composableLambdaInstance(1359054561, false, (Function2) (composer2, i) -> lambda$made$1((Composer) composer2, (Integer) i));
        lambda$1397121885 = ComposableLambdaKt.composableLambdaInstance(1397121885, false, (Function2) (composer2, i) -> lambda$made$5((Composer) composer2, (Integer) i));
        lambda$1635402981 = ComposableLambdaKt.composableLambdaInstance(1635402981, false, (Function2) (composer2, i) -> lambda$made$0((Composer) composer2, (Integer) i));
        _lambda$_2054473654 = ComposableLambdaKt.composableLambdaInstance(-2054473654, false, (Function2) (composer2, i) -> lambda$made$7((Composer) composer2, (Integer) i));
        _lambda$_88024239 = ComposableLambdaKt.composableLambdaInstance(-88024239, false, (Function2) (composer2, i) -> lambda$made$3((Composer) composer2, (Integer) i));
        _lambda$_548561430 = ComposableLambdaKt.composableLambdaInstance(-548561430, false, (Function2) (composer2, i) -> lambda$made$2((Composer) composer2, (Integer) i));
    }
}
