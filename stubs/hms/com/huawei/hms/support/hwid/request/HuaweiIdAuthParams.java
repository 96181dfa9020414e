// Stand-in for Huawei HMS Core account kit (HUAWEI ID) (not served by Maven Central); offline, called members only.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();
}
