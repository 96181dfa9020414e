// Stand-in for Huawei HMS Core push (aaid) (not served by Maven Central); offline, called members only.
package com.huawei.hms.aaid;

public class AAIDResult {
    private final String id;
    public AAIDResult(String id) { this.id = id; }
    public String getId() { return id; }
}
