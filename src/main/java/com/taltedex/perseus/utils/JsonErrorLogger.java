package com.taltedex.perseus.utils;

import com.google.gson.JsonSyntaxException;
import logging.DebugLog;

public abstract class JsonErrorLogger {
    public static final void logError(DebugLog debugLog, String message, Object obj, JsonSyntaxException e) {
        logErrorDetails(debugLog, message, obj, e);
    }

    private static final void logErrorDetails(DebugLog debugLog, String str, Object obj, JsonSyntaxException jsonSyntaxException) {
        // Joins the parts as caller message, then the cause, then the data, for example "Failed to
        // parse: bad token. Data: []".
        DebugLog.error(debugLog, str + ": " + jsonSyntaxException.getMessage() + ". Data: " + obj, null, 2, null);
    }
}
