/*
 * Generic over the payload type T so one envelope serves every reply; any code other than 0,
 * negative ones included, makes isSuccess false.
 */
package com.welrolor.sdk.common;

/**
 * The server's reply envelope: {"code":0,"msg":...,"data":...}; code 0 is success.
 */
public class BaseHttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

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
