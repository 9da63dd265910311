/*
 * Single-payload counterpart of the list envelope: code, message and data have getters only and no
 * setters.
 */
package com.renrator.omo.bean;

/**
 * Response whose data is one object.
 */
public class BaseObjectBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
