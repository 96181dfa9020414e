// Stand-in for Huawei HMS Core push (aaid) (not served by Maven Central); offline, called members only.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
/** Offline: no push token can be had, so getToken answers as HMS Core does without one. */
public class HmsInstanceId {
    private final Context context;
    private HmsInstanceId(Context context) { this.context = context; }
    public static HmsInstanceId getInstance(Context context) { return new HmsInstanceId(context); }
    public String getId() { return ""; }
    public long getCreationTime() { return 0L; }
    public Task<AAIDResult> getAAID() { return Task.offline(); }
    public void deleteAAID() throws ApiException { }
    public String getToken() { return ""; }
    public String getToken(String appId, String scope) throws ApiException { throw new ApiException(new Status(907135000, "offline")); }
    public void deleteToken(String appId, String scope) throws ApiException { }
}
