// Stand-in for Huawei HMS Core tasks (not served by Maven Central); offline, called members only.
package com.huawei.hmf.tasks;

public interface OnFailureListener { void onFailure(Exception e); }
