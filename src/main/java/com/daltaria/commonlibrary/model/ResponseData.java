package com.daltaria.commonlibrary.model;

/**
 * The envelope of every server reply: success tells whether data holds the result; otherwise
 * code and message say what went wrong. Parsed and written with fastjson under these field names.
 */
public class ResponseData<T> {

    public String code;
    public String message;
    public boolean success;
    public T data;

    public ResponseData() {
    }

    public ResponseData(String code, String message, boolean success, T data) {
        this.code = code;
        this.message = message;
        this.success = success;
        this.data = data;
    }
}
