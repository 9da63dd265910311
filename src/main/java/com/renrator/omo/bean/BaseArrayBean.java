/*
 * Read-only response envelope with a status code, a message and a list payload; it has no setters,
 * so fields stay zero or null until filled reflectively.
 */
package com.renrator.omo.bean;

import java.util.List;

/**
 * Response whose data is a list.
 */
public class BaseArrayBean<T> {
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
