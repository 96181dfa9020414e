// Stand-in for Huawei HMS Core base (not served by Maven Central); offline, called members only.
package com.huawei.hms.common;

import android.app.Activity;
import com.huawei.hms.support.api.client.Status;
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) { super(status); }
    /** Offline: there is no resolution screen to start. */
    public void startResolutionForResult(Activity activity, int requestCode) { }
}
