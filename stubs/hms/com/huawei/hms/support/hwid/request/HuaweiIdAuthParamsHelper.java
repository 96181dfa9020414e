// Stand-in for Huawei HMS Core account kit (HUAWEI ID) (not served by Maven Central); offline, called members only.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) { }
    public HuaweiIdAuthParamsHelper setAccessToken() { return this; }
    public HuaweiIdAuthParamsHelper setIdToken() { return this; }
    public HuaweiIdAuthParamsHelper setEmail() { return this; }
    public HuaweiIdAuthParamsHelper setProfile() { return this; }
    public HuaweiIdAuthParams createParams() { return new HuaweiIdAuthParams(); }
}
