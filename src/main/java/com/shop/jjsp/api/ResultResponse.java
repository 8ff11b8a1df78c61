package com.shop.jjsp.api;

/**
 * Envelope of every answer: {code, message, data}. Codes 0 and 1 mean success.
 */
public class ResultResponse<T> {
    private int code;
    private String message;
    private T data;

    /**
     * Gson builds the object through this constructor, then fills the fields by name from the
     * JSON.
     */
    public ResultResponse() {
    }

    /** A failure made on this side, for a request that got no answer it could read. */
    public ResultResponse(String message) {
        this.message = message;
    }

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
