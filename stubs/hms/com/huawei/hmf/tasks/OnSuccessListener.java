// Stand-in for Huawei HMS Core tasks (not served by Maven Central); offline, called members only.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> { void onSuccess(T result); }
