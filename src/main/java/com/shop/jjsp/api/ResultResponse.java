package com.shop.jjsp.api;

/**
 * Envelope of every answer: {code, message, data}. Codes 0 and 1 mean success.
 */
public class ResultResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
