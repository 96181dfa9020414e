/*
 * Builds a vector image from an XML resource. loadVectorFromXml reads the resource's
 * changing-configuration flags and opens its parser, and createVectorImage walks the XML into a
 * builder through z1 helpers. vectorResource keeps the result in the composer and reloads it when
 * the id, resources, theme or configuration report a change.
 */
package app.compose.resources;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.resources.b_2;

public abstract class VectorResources {
    public static final b_2.a_2 createVectorImage(Resources.Theme theme, Resources resources, XmlResourceParser parser, int i) {
        try {
            AttributeSet attributes = Xml.asAttributeSet(parser);
            z1.a_2 vectorParser = new z1.a_2(parser, 0, 2, null);
            y1.d_2.a_2 builder = z1.c_2.a(vectorParser, resources, theme, attributes);
            int state = 0;
            // Each step passes the previous state into z1.c_2.g and then advances the parser,
            // until z1.c_2.d(parser) returns true.
            while (!z1.c_2.d(parser)) {
                state = z1.c_2.g(vectorParser, resources, attributes, theme, builder, state);
                parser.next();
            }
            // The result's flags are the parser's own flags OR'd with i, the changing
            // configurations supplied by loadVectorFromXml.
            return new b_2.a_2(builder.e(), vectorParser.a() | i);
        } catch (Throwable thrown) {
            // rethrow uses an unchecked generic cast, so checked parser exceptions escape without
            // a throws clause.
            throw rethrow(thrown);
        }
    }

    public static final y1.d_2 vectorResource(y1.d_2.b_2 companion, int resId, Composer composer, int i) {
        if (ComposerKt.L()) {
            ComposerKt.U(44534090, i, -1, "androidx.compose.ui.res.vectorResource (VectorResources.android.kt:48)");
        }
        Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.g());
        Resources resources = (Resources) composer.l(AndroidCompositionLocals_androidKt.j());
        Resources.Theme theme = context.getTheme();
        Configuration configuration = resources.getConfiguration();
        // Example: if i & 0x70 is 0x20, the id counts as changed; if it is 0x30, it does not and
        // composer.c is skipped; if it is 0, composer.c(resId) decides. The non-short-circuit |
        // still runs all three composer.T calls.
        boolean changed = (((i & 0x70) ^ 0x30) > 32 && composer.c(resId) || (i & 0x30) == 32) | composer.T(resources) | composer.T(theme) | composer.T(configuration);
        Object cached = composer.A();
        if (changed || cached == Composer.a.a()) {
            cached = loadVectorFromXml(companion, theme, resources, resId);
            composer.r(cached);
        }
        y1.d_2 vector = (y1.d_2) cached;
        if (ComposerKt.L()) {
            ComposerKt.T();
        }
        return vector;
    }

    public static final y1.d_2 loadVectorFromXml(y1.d_2.b_2 companion, Resources.Theme theme, Resources resources, int i) {
        TypedValue typedValue = new TypedValue();
        resources.getValue(i, typedValue, true);
        XmlResourceParser xml = resources.getXml(i);
        z1.c_2.j(xml);
        return createVectorImage(theme, resources, xml, typedValue.changingConfigurations).b();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
