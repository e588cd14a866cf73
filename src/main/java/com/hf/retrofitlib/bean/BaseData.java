package com.hf.retrofitlib.bean;

import java.io.Serializable;

/**
 * The envelope most calls answer with: ret is 0 on success, msg the server's message, data the
 * payload. It is Serializable because screens hand an order's BaseData on in an Intent.
 */
public class BaseData<T> implements Serializable {

    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
