/*
 * Converts lists of ecommerce components to and from JSON through one shared instance, using the
 * object returned by Services.INSTANCE.getGson(). Bad input never throws to the caller: empty
 * input is logged as a warning, syntax errors go to JsonErrorLogger with the offending data, and
 * both cases return null.
 */
package com.taltedex.perseus.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import app.di.Services;
import logging.DebugLog;

import java.util.List;

public final class EcommerceComponentsJsonSerializer {
    public static final EcommerceComponentsJsonSerializer instance = new EcommerceComponentsJsonSerializer();
    private static final DebugLog logger = new DebugLog();

    private EcommerceComponentsJsonSerializer() {}

    public final List fromJson(String json) {
        // Empty or null strings are rejected before parsing, so a null result can mean either no
        // input or malformed JSON.
        if (json == null || json.length() == 0) {
            // mask 2: the throwable argument is left at its default
            DebugLog.warn(logger, "JSON string is null or empty", null, 2, null);
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain List
            // class literal would lose to erasure.
            return Services.INSTANCE.getGson().m(json, new TypeToken<List<? extends PerseusEventImpl.Component>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            JsonErrorLogger.logError(logger, "Failed to parse JSON for EcommerceComponents", json, e);
            return null;
        }
    }

    public final String toJson(List source) {
        try {
            // On failure the list itself is logged through its string form.
            return Services.INSTANCE.getGson().u(source);
        } catch (JsonSyntaxException e) {
            JsonErrorLogger.logError(logger, "Failed to serialize EcommerceComponents to JSON", source, e);
            return null;
        }
    }
}
