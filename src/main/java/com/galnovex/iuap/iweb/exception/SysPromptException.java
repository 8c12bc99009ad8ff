/*
 * Unchecked exception that carries a moudle, an error code, a version and an optional args array
 * alongside the usual message and cause. Each constructor forwards its message and cause arguments
 * to the matching RuntimeException constructor, then assigns the extra fields, which stay readable
 * and writable through getters and setters after construction.
 */
package com.galnovex.iuap.iweb.exception;

/**
 * handle exceptions that need to be prompted to user
 */
public class SysPromptException extends RuntimeException {
    private String moudle;
    private String errorCode;
    private String version;
    private Object[] args;

    /**
     * No message or cause is set, so getMessage() returns null, and args stays null.
     */
    public SysPromptException(String moudle, String errorCode, String version) {
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
    }

    public SysPromptException(String message, String moudle, String errorCode, String version) {
        super(message);
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
    }

    public SysPromptException(String moudle, String errorCode, String version,Object[] args) {
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
        this.args = args;
    }
    public SysPromptException(String message, String moudle, String errorCode, String version,Object[] args) {
        super(message);
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
        this.args = args;
    }

    public SysPromptException(String message, Throwable cause, String moudle, String errorCode, String version,Object[] args) {
        super(message, cause);
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
        this.args = args;
    }

    /**
     * RuntimeException(Throwable) sets the message to cause.toString() when cause is non-null.
     */
    public SysPromptException(Throwable cause, String moudle, String errorCode, String version,Object[] args) {
        super(cause);
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
        this.args = args;
    }

    /**
     * Passing false for writableStackTrace skips capturing the stack trace; false for
     * enableSuppression makes addSuppressed a no-op.
     */
    public SysPromptException(String message, Throwable cause,  boolean enableSuppression, boolean writableStackTrace, String moudle, String errorCode, String version,Object[] args) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.moudle = moudle;
        this.errorCode = errorCode;
        this.version = version;
        this.args = args;
    }


    public String getMoudle() {
        return moudle;
    }

    /**
     * Fields are not final, so a handler can still change them after the exception is thrown.
     */
    public void setMoudle(String moudle) {
        this.moudle = moudle;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The stored array is returned as is, so a caller that changes it changes this exception's
     * args.
     */
    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }
}
