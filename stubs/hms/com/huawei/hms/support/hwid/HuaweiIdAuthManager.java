// Stand-in for Huawei HMS Core account kit (HUAWEI ID) (not served by Maven Central); offline, called members only.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) { return new HuaweiIdAuthService(); }
    /** No account is signed in offline: the task fails as a cancelled sign-in. */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) { return Task.offline(); }
}
