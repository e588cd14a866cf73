package com.hf.retrofitlib.bean;

/**
 * Envelope of the calls whose callers read only the payload.
 */
public class BaseBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
