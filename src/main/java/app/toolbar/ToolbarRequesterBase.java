/*
 * Holds a settable g_2 requester for the subclasses' onShow and onHide, with a nullable getter and
 * a strict getter.
 */
package app.toolbar;

import kotlin.KotlinNothingValueException;

import text.span.e_2;

import app.toolbar.g_2;

public abstract class ToolbarRequesterBase {
    private g_2 requester;


    public abstract void onHide();

    public abstract void onShow();

    public final g_2 getRequester() {
        return this.requester;
    }

    public final g_2 requireRequester() {
        g_2 requester = this.requester;
        if (requester != null) {
            return requester;
        }
        // If e_2.d returns, the KotlinNothingValueException still stops this method from returning
        // normally without a requester.
        e_2.d("ToolbarRequester is not initialized.");
        throw new KotlinNothingValueException();
    }

    public final void setRequester(g_2 requester) {
        this.requester = requester;
    }
}
