package gr.bribenor.com.clickdelivery.utils.markdown.styler;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class SpanFactory {

    /**
     * Creates a TypefaceSpan with the given typeface.
     *
     * @param typeface The typeface to be used in the span.
     * @return The created TypefaceSpan.
     */
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        // The TypefaceSpan(Typeface) constructor exists only from Android API level 28 onward.
        return new TypefaceSpan(typeface);
    }



}
