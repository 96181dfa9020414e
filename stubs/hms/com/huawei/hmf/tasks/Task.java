// Stand-in for Huawei HMS Core tasks (not served by Maven Central); offline, called members only.
package com.huawei.hmf.tasks;

/** A task that is already done: offline, it fails with "HMS Core not reachable" unless made with a result. */
public class Task<T> {
    private final T result;
    private final Exception exception;
    public Task(T result, Exception exception) { this.result = result; this.exception = exception; }
    public static <T> Task<T> offline() { return new Task<T>(null, new com.huawei.hms.common.ApiException(new com.huawei.hms.support.api.client.Status(7, "offline"))); }
    public boolean isComplete() { return true; }
    public boolean isCanceled() { return false; }
    public boolean isSuccessful() { return exception == null; }
    public T getResult() { if (exception != null) throw new RuntimeException(exception); return result; }
    public Exception getException() { return exception; }
    public Task<T> addOnSuccessListener(OnSuccessListener<T> l) { if (exception == null) l.onSuccess(result); return this; }
    public Task<T> addOnFailureListener(OnFailureListener l) { if (exception != null) l.onFailure(exception); return this; }
    public Task<T> addOnCompleteListener(OnCompleteListener<T> l) { l.onComplete(this); return this; }
}
