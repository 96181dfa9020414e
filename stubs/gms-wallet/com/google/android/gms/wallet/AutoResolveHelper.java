// Stand-in for Google Pay (play-services-wallet) (not served by Maven Central); offline, only the members Adyen's googlepay 4.8.0 calls.
// Offline: there is no Google Pay sheet to show, so a task is not resolved into an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    public static Status getStatusFromIntent(Intent intent) {
        return null;
    }
}
