// Stand-in for Huawei HMS Core account kit (HUAWEI ID) (not served by Maven Central); offline, called members only.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;
import com.huawei.hmf.tasks.Task;
/** No sign-in screen offline: the sign-in intent comes back with no result, as a cancelled sign-in does. */
public class HuaweiIdAuthService {
    public Intent getSignInIntent() { return new Intent("com.huawei.hms.account.signIn"); }
    public Task<Void> signOut() { return new Task<Void>(null, null); }
    public Task<Void> cancelAuthorization() { return new Task<Void>(null, null); }
}
