// Stand-in for Huawei HMS Core push (not served by Maven Central); offline, called members only.
package com.huawei.hms.push;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;
public class RemoteMessage {
    private final Bundle bundle;
    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }
    public String getData() { return bundle.getString("data"); }
    public Map<String, String> getDataOfMap() { Map<String, String> m = new HashMap<>(); for (String k : bundle.keySet()) { Object v = bundle.get(k); if (v != null) m.put(k, v.toString()); } return m; }
    public String getMessageId() { return bundle.getString("message_id"); }
    public String getFrom() { return bundle.getString("from"); }
    public String getToken() { return bundle.getString("token"); }
}
