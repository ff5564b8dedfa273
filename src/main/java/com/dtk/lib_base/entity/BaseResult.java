package com.dtk.lib_base.entity;

/**
 * The server's answer envelope: a status (success is ApiStatus.SUCCESS), a message and the data.
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
