// Stand-in for Huawei WiseSecurity kit (not served by Maven Central); offline, called members only.
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends Exception {
    public CryptoException(String message) { super(message); }
    public CryptoException(String message, Throwable cause) { super(message, cause); }
}
