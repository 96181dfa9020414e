// Stand-in for Huawei HMS Core tasks (not served by Maven Central); offline, called members only.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> { void onComplete(Task<T> task); }
