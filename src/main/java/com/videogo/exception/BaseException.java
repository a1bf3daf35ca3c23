/*
 * Checked exception that carries a client error code and, optionally, a user-facing description,
 * an original code, an extra status, a level and an attached object. The constructors form a
 * chain: each longer one delegates to a shorter one and then sets one extra field. Any field that
 * is not passed keeps its default of 0 or null.
 */
package com.videogo.exception;

/**
 * 异常基类：错误码、错误描述和附带的数据
 */
public class BaseException extends Exception {

    public static final long serialVersionUID = 1L;

    /** 错误码 */
    private int errorCode;

    /** 给用户看的错误描述 */
    private String resultDes;

    /** 服务器或底层库返回的原始错误码 */
    private int originalCode;

    /** 附加状态（如设备异常状态） */
    private int extraStatus;

    /** 错误级别 */
    private int level;

    /** 附带的数据（如服务器返回体） */
    private Object object;

    public BaseException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseException(String message, int errorCode, String resultDes) {
        this(message, errorCode);
        this.resultDes = resultDes;
    }

    /**
     * Sets both fields itself rather than chaining, because the cause has to reach super(message,
     * cause), which the shorter constructors cannot pass on.
     */
    public BaseException(String message, int errorCode, String resultDes, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.resultDes = resultDes;
    }

    public BaseException(String message, int errorCode, String resultDes, int level) {
        this(message, errorCode, resultDes);
        this.level = level;
    }

    public BaseException(String message, int errorCode, String resultDes, int level, Object object) {
        this(message, errorCode, resultDes, level);
        this.object = object;
    }

    /**
     * The leading int is the original code, not the error code. Both are ints, so swapping them
     * compiles without complaint.
     */
    public BaseException(int originalCode, String message, int errorCode, String resultDes, int level, Object object) {
        this(message, errorCode, resultDes, level, object);
        this.originalCode = originalCode;
    }

    /**
     * Takes two leading ints, extraStatus and then originalCode, ahead of the same arguments as
     * the six-argument form.
     */
    public BaseException(int extraStatus, int originalCode, String message, int errorCode, String resultDes, int level,
                         Object object) {
        this(originalCode, message, errorCode, resultDes, level, object);
        this.extraStatus = extraStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 错误描述，未设置时用异常信息
     */
    public String getResultDes() {
        // Falls back to the message, so the result is null only when both are unset. For example,
        // new BaseException(5) returns null here, since super() leaves the message null.
        return resultDes != null ? resultDes : getMessage();
    }

    public void setResultDes(String resultDes) {
        this.resultDes = resultDes;
    }

    public int getOriginalCode() {
        return originalCode;
    }

    /** 服务器返回的原始错误码（同 getOriginalCode） */
    public int getCode() {
        return originalCode;
    }

    public int getExtraStatus() {
        return extraStatus;
    }

    public int getLevel() {
        return level;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        // Prints the stored resultDes field rather than getResultDes(), so an unset description
        // shows as null here even when a message exists.
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", message=" + getMessage()
                + ", resultDes=" + resultDes + "}";
    }
}
