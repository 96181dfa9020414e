// Stand-in for the XMS adapter layer's GlobalEnvSetting (org.norvevik.g.utils; generated HMS/GMS router code,
// not in the tree and not served). Only what the app calls: isHms(), which tells whether calls are routed to
// Huawei Mobile Services. This build is the HMS flavour (HuaweiServicesHelper.isHmsFlavor() is true and the
// HMS stand-in answers available), so it answers true.
package org.norvevik.g.utils;

public final class GlobalEnvSetting {

    private GlobalEnvSetting() {
    }

    public static boolean isHms() {
        return true;
    }
}
