// Stand-in for Huawei HMS Core ads identifier (not served by Maven Central); offline, called members only.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;
/** Offline: no OAID provider, as on a device without HMS Core. */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException { throw new IOException("HMS Core OAID service not reachable"); }
    public static final class Info {
        private final String id; private final boolean limited;
        public Info(String id, boolean limited) { this.id = id; this.limited = limited; }
        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limited; }
    }
}
