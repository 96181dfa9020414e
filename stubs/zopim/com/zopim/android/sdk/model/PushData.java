// Stand-in for the Zopim (Zendesk) chat SDK (not served by Maven Central); offline, called members only.
package com.zopim.android.sdk.model;

import java.util.Map;
/** A chat push payload read from the message data. */
public class PushData {
    public enum Type { MESSAGE, END, NOT_CHAT }
    private final Type type; private final String message;
    private PushData(Type type, String message) { this.type = type; this.message = message; }
    public static PushData getChatNotification(Map<String, String> data) {
        String t = data == null ? null : data.get("type");
        Type type = t == null ? Type.NOT_CHAT : "message".equalsIgnoreCase(t) ? Type.MESSAGE : "end".equalsIgnoreCase(t) ? Type.END : Type.NOT_CHAT;
        return new PushData(type, data == null ? null : data.get("message"));
    }
    public Type getType() { return type; }
    public String getMessage() { return message; }
}
