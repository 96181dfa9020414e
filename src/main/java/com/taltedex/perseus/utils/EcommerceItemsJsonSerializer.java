/*
 * Turns a list of ecommerce items into JSON and back with the object from
 * Services.INSTANCE.getGson(), reached through the single static instance. Neither direction
 * throws a JSON syntax error to the caller: it is logged along with the data, and null comes back.
 */
package com.taltedex.perseus.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import app.di.Services;
import logging.DebugLog;

import java.util.List;

public final class EcommerceItemsJsonSerializer {
    public static final EcommerceItemsJsonSerializer instance = new EcommerceItemsJsonSerializer();
    private static final DebugLog logger = new DebugLog();

    private EcommerceItemsJsonSerializer() {
    }

    public final List fromJson(String json) {
        // A null or zero-length string is only warned about, and null is returned without parsing.
        if (json == null || json.length() == 0) {
            // mask 2: the throwable argument is left at its default
            DebugLog.warn(logger, "JSON string is null or empty", null, 2, null);
            return null;
        }
        try {
            // The TypeToken subclass records the element type of the list, Item subtypes, so it
            // survives erasure at runtime.
            return Services.INSTANCE.getGson().m(json, new TypeToken<List<? extends PerseusEventImpl.Item>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            JsonErrorLogger.logError(logger, "Failed to parse JSON for EcommerceItems", json, e);
            return null;
        }
    }

    public final String toJson(List source) {
        try {
            return Services.INSTANCE.getGson().u(source);
        } catch (JsonSyntaxException e) {
            JsonErrorLogger.logError(logger, "serialize EcommerceItems to JSON", source, e);
            return null;
        }
    }
}
