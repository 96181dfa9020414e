/*
 * Holds five reusable composable wrappers, each rendering CustomInputKt.CustomInput with fixed
 * strings and an InputType. Four of them share the same trailing ints and differ only in their
 * strings and InputType (TEXT, PASSWORD, DROP_DOWN). A fifth also passes an ErrorState and an
 * "Error message" string. The static initializer builds every wrapper once into a private static
 * field, which the public getters return through INSTANCE. Calls pass through lambda$made$N
 * forwarders to private bodies that render only when composer.n returns true and otherwise call
 * composer.J.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import i1.ComposableLambdaKt;

import m00.Function2;

import yz.Unit;

// Shared composable lambdas that render CustomInput with fixed sample values.
public final class ComposableSingletonsCustomInputKt {
    /**
     * Assigned before the wrapper fields in the static block; the getters are reached through it.
     */
    public static final ComposableSingletonsCustomInputKt INSTANCE;
    private static Function2 lambda$1648985438;
    private static Function2 lambda$920680583;
    private static Function2 lambda$127237938;
    private static Function2 _lambda$_641451678;
    private static Function2 lambda$412117109;

    /**
     * Renders a PASSWORD input whose third argument is "password". The low two bits of i choose
     * the first argument to composer.n, e.g. i = 2 gives false and i = 3 gives true.
     */
    private static final Unit lambda_127237938$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(127237938, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CustomInputKt.lambda$127237938.<anonymous> (CustomInput.kt:458)");
            }
            // The trailing ints 12583302, 0 and 1914 also appear in the TEXT and DROP_DOWN bodies,
            // so those calls differ from this one only in their strings and InputType.
            CustomInputKt.CustomInput("", null, "password", null, null, false, false, InputType.PASSWORD, null, null, null, composer, 12583302, 0, 1914);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a TEXT input with "input text" as the third argument, under key 1648985438.
     */
    private static final Unit lambda_1648985438$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(1648985438, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CustomInputKt.lambda$1648985438.<anonymous> (CustomInput.kt:434)");
            }
            CustomInputKt.CustomInput("", null, "input text", null, null, false, false, InputType.TEXT, null, null, null, composer, 12583302, 0, 1914);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the only variant that passes an ErrorState and an "Error message" string, under key
     * 412117109.
     */
    private static final Unit lambda_412117109$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(412117109, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CustomInputKt.lambda$412117109.<anonymous> (CustomInput.kt:482)");
            }
            // The last int here is 1890 instead of 1914. The difference is 24 = 8 + 16, i.e. 1 <<
            // 3 and 1 << 4, matching the zero-based positions 3 and 4 where this call passes
            // values instead of null. The first int rises from 12583302 to 12607878, a rise of
            // 24576.
            CustomInputKt.CustomInput("", null, "some text", new ErrorState(true, null, 2, null), "Error message", false, false, InputType.TEXT, null, null, null, composer, 12607878, 0, 1890);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other bodies, this one puts "hint" in the first argument and leaves the third
     * empty.
     */
    private static final Unit lambda_920680583$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(920680583, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CustomInputKt.lambda$920680583.<anonymous> (CustomInput.kt:446)");
            }
            CustomInputKt.CustomInput("hint", null, "", null, null, false, false, InputType.TEXT, null, null, null, composer, 12583302, 0, 1914);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders a DROP_DOWN input whose third argument is "drop down", under key -641451678.
     */
    private static final Unit lambda__641451678$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-641451678, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$CustomInputKt.lambda$-641451678.<anonymous> (CustomInput.kt:470)");
            }
            CustomInputKt.CustomInput("", null, "drop down", null, null, false, false, InputType.DROP_DOWN, null, null, null, composer, 12583302, 0, 1914);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the stored wrapper unchanged; each field is written only once, in the static block.
     */
    public final Function2 getLambda$_641451678$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_641451678;
    }

    public final Function2 getLambda$127237938$10_2_0_1726_efoodHmsRelease() {
        return lambda$127237938;
    }

    public final Function2 getLambda$1648985438$10_2_0_1726_efoodHmsRelease() {
        return lambda$1648985438;
    }

    public final Function2 getLambda$412117109$10_2_0_1726_efoodHmsRelease() {
        return lambda$412117109;
    }

    public final Function2 getLambda$920680583$10_2_0_1726_efoodHmsRelease() {
        return lambda$920680583;
    }

    /**
     * The forwarder numbers do not follow key order: lambda$made$2 reaches the TEXT body and
     * lambda$made$0 reaches the "hint" body.
     */
    public static Unit lambda$made$2(Composer composer, int i) {
        return lambda_1648985438$lambda$0(composer, i);
    }

    public static Unit lambda$made$0(Composer composer, int i) {
        return lambda_920680583$lambda$0(composer, i);
    }

    public static Unit lambda$made$3(Composer composer, int i) {
        return lambda_127237938$lambda$0(composer, i);
    }

    public static Unit lambda$made$4(Composer composer, int i) {
        return lambda__641451678$lambda$0(composer, i);
    }

    public static Unit lambda$made$1(Composer composer, int i) {
        return lambda_412117109$lambda$0(composer, i);
    }

    static {
        ComposableSingletonsCustomInputKt composableSingletonsCustomInputKt = new ComposableSingletonsCustomInputKt();
        INSTANCE = composableSingletonsCustomInputKt;
        // Each wrapper is registered with the same key its body reports to ComposerKt.U. The
        // Integer argument is unboxed to the int that the forwarder takes.
        lambda$1648985438 = ComposableLambdaKt.composableLambdaInstance(1648985438, false, (Function2) (composer2, i) -> lambda$made$2((Composer) composer2, (Integer) i));
        lambda$920680583 = ComposableLambdaKt.composableLambdaInstance(920680583, false, (Function2) (composer2, i) -> lambda$made$0((Composer) composer2, (Integer) i));
        lambda$127237938 = ComposableLambdaKt.composableLambdaInstance(127237938, false, (Function2) (composer2, i) -> lambda$made$3((Composer) composer2, (Integer) i));
        _lambda$_641451678 = ComposableLambdaKt.composableLambdaInstance(-641451678, false, (Function2) (composer2, i) -> lambda$made$4((Composer) composer2, (Integer) i));
        lambda$412117109 = ComposableLambdaKt.composableLambdaInstance(412117109, false, (Function2) (composer2, i) -> lambda$made$1((Composer) composer2, (Integer) i));
    }
}
