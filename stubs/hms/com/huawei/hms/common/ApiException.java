// Stand-in for Huawei HMS Core base (not served by Maven Central); offline, called members only.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;
public class ApiException extends Exception {
    protected final Status mStatus;
    public ApiException(Status status) { super(status.getStatusCode() + ": " + status.getStatusMessage()); mStatus = status; }
    public int getStatusCode() { return mStatus.getStatusCode(); }
    public String getStatusMessage() { return mStatus.getStatusMessage(); }
    public Status getStatus() { return mStatus; }
}
