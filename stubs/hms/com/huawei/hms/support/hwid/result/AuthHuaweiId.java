// Stand-in for Huawei HMS Core account kit (HUAWEI ID) (not served by Maven Central); offline, called members only.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String idToken; private final int status;
    public AuthHuaweiId(String idToken, int status) { this.idToken = idToken; this.status = status; }
    public String getIdToken() { return idToken; }
    public int getStatus() { return status; }
}
