package com.hf.retrofitlib.overview.bean;

/**
 * Read straight from the response, not wrapped in BaseData.
 */
public class OverViewPublishBean {

    private int ret;
    private String msg;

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
}
