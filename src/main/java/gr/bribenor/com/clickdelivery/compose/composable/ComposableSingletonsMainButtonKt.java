/*
 * Holds four reusable composable wrappers. Each renders MainButtonKt.MainButton_bogVsAg with the
 * label "Main button text" and one ItemSpacing: NONE, SPACING_WITH_BORDER, SPACING_WITHOUT_BORDER
 * or NONE_WITH_DRAWABLE_START. The last of these is paired with the
 * DrawableResources.ic_current_location_color_primary id. Each body takes its click callback from
 * composer.A. It builds a new no-op lambda only when that value is the Composer.a.a() object, and
 * hands the new lambda to composer.r. The static initializer builds each wrapper once, and the
 * getters return them through INSTANCE.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gr.bribenor.com.clickdelivery.DrawableResources;

import i1.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import m00.Function2;

import yz.Unit;

// Shared composable lambdas that render MainButton with each spacing variant.
public final class ComposableSingletonsMainButtonKt {
    /**
     * Assigned before the wrapper fields in the static block; the getters are reached through it.
     */
    public static final ComposableSingletonsMainButtonKt INSTANCE;
    private static Function2 _lambda$_270526079;
    private static Function2 _lambda$_53096536;
    private static Function2 _lambda$_715937400;
    private static Function2 _lambda$_983314857;

    /**
     * Renders the NONE variant. As in the other bodies, i = 2 makes the first argument to
     * composer.n false, while i = 0, 1 or 3 makes it true.
     */
    private static final Unit lambda__270526079$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-270526079, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$MainButtonKt.lambda$-270526079.<anonymous> (MainButton.kt:222)");
            }
            ItemSpacing itemSpacing = ItemSpacing.NONE;
            // A callback is built only when composer.A returns the same object as Composer.a.a();
            // otherwise the returned object is cast and reused, so the lambda is not rebuilt on
            // every call through this body.
            Object rememberedLambda = composer.A();
            if (rememberedLambda == Composer.a.a()) {
                // The callback only returns Unit, so pressing this button runs no action.
                rememberedLambda = (Function0<Unit>) () -> lambda__270526079$lambda$0$0$0();
                composer.r(rememberedLambda);
            }
            // The ints 3126 and 244 are identical in the three bodies that pass no drawable.
            MainButtonKt.MainButton_bogVsAg("Main button text", (Function0) rememberedLambda, null, itemSpacing, 0L, 0L, false, null, composer, 3126, 244);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    /**
     * Target of the NONE callback; it takes no input and returns Unit.INSTANCE.
     */
    private static final Unit lambda__270526079$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Renders the SPACING_WITH_BORDER variant under key -53096536.
     */
    private static final Unit lambda__53096536$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-53096536, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$MainButtonKt.lambda$-53096536.<anonymous> (MainButton.kt:198)");
            }
            ItemSpacing itemSpacing = ItemSpacing.SPACING_WITH_BORDER;
            Object rememberedLambda = composer.A();
            if (rememberedLambda == Composer.a.a()) {
                rememberedLambda = (Function0<Unit>) () -> lambda__53096536$lambda$0$0$0();
                composer.r(rememberedLambda);
            }
            MainButtonKt.MainButton_bogVsAg("Main button text", (Function0) rememberedLambda, null, itemSpacing, 0L, 0L, false, null, composer, 3126, 244);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__53096536$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Renders the SPACING_WITHOUT_BORDER variant under key -715937400.
     */
    private static final Unit lambda__715937400$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-715937400, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$MainButtonKt.lambda$-715937400.<anonymous> (MainButton.kt:210)");
            }
            ItemSpacing itemSpacing = ItemSpacing.SPACING_WITHOUT_BORDER;
            Object rememberedLambda = composer.A();
            if (rememberedLambda == Composer.a.a()) {
                rememberedLambda = (Function0<Unit>) () -> lambda__715937400$lambda$0$0$0();
                composer.r(rememberedLambda);
            }
            MainButtonKt.MainButton_bogVsAg("Main button text", (Function0) rememberedLambda, null, itemSpacing, 0L, 0L, false, null, composer, 3126, 244);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__715937400$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Renders the NONE_WITH_DRAWABLE_START variant, the only one that passes a drawable id.
     */
    private static final Unit lambda__983314857$lambda$0(Composer composer, int i) {
        if (composer.n((i & 3) != 2, i & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.U(-983314857, i, -1, "gr.bribenor.com.clickdelivery.compose.composable.ComposableSingletons$MainButtonKt.lambda$-983314857.<anonymous> (MainButton.kt:234)");
            }
            ItemSpacing itemSpacing = ItemSpacing.NONE_WITH_DRAWABLE_START;
            int ic_current_location_color_primary = DrawableResources.ic_current_location_color_primary;
            Object rememberedLambda = composer.A();
            if (rememberedLambda == Composer.a.a()) {
                rememberedLambda = (Function0<Unit>) () -> lambda__983314857$lambda$0$0$0();
                composer.r(rememberedLambda);
            }
            // Here the eighth argument is the drawable id instead of null, and the last int is 116
            // rather than 244. The difference is 244 - 116 = 128 = 1 << 7, matching zero-based
            // position 7, where the id sits.
            MainButtonKt.MainButton_bogVsAg("Main button text", (Function0) rememberedLambda, null, itemSpacing, 0L, 0L, false, ic_current_location_color_primary, composer, 3126, 116);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__983314857$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the stored wrapper unchanged; each field is written only once, in the static block.
     */
    public final Function2 getLambda$_270526079$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_270526079;
    }

    public final Function2 getLambda$_53096536$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_53096536;
    }

    public final Function2 getLambda$_715937400$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_715937400;
    }

    public final Function2 getLambda$_983314857$10_2_0_1726_efoodHmsRelease() {
        return _lambda$_983314857;
    }

    /**
     * The forwarder numbers do not follow key order: lambda$made$6 reaches SPACING_WITH_BORDER and
     * lambda$made$2 reaches NONE_WITH_DRAWABLE_START.
     */
    public static Unit lambda$made$6(Composer composer, int i) {
        return lambda__53096536$lambda$0(composer, i);
    }

    public static Unit lambda$made$3(Composer composer, int i) {
        return lambda__715937400$lambda$0(composer, i);
    }

    public static Unit lambda$made$4(Composer composer, int i) {
        return lambda__270526079$lambda$0(composer, i);
    }

    public static Unit lambda$made$2(Composer composer, int i) {
        return lambda__983314857$lambda$0(composer, i);
    }

    static {
        ComposableSingletonsMainButtonKt composableSingletonsMainButtonKt = new ComposableSingletonsMainButtonKt();
        INSTANCE = composableSingletonsMainButtonKt;
        // Each wrapper is registered with the same key its body reports to ComposerKt.U. The
        // Integer argument is unboxed to the int that the forwarder takes.
        _lambda$_53096536 = ComposableLambdaKt.composableLambdaInstance(-53096536, false, (Function2) (composer2, i) -> lambda$made$6((Composer) composer2, (Integer) i));
        _lambda$_715937400 = ComposableLambdaKt.composableLambdaInstance(-715937400, false, (Function2) (composer2, i) -> lambda$made$3((Composer) composer2, (Integer) i));
        _lambda$_270526079 = ComposableLambdaKt.composableLambdaInstance(-270526079, false, (Function2) (composer2, i) -> lambda$made$4((Composer) composer2, (Integer) i));
        _lambda$_983314857 = ComposableLambdaKt.composableLambdaInstance(-983314857, false, (Function2) (composer2, i) -> lambda$made$2((Composer) composer2, (Integer) i));
    }
}
