/*
 * Checked exception that carries the server's code, or -1 for a local failure, next to the
 * message.
 */
package com.valnevio.news.module.logic;

/**
 * 接口错误：服务器返回的 code 不为 1，或请求失败（code 为 -1）
 */
public class ApiException extends Exception {
    /**
     * Codes pass through unchanged from the response, so 0 also appears when a reply has no usable
     * code.
     */
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
