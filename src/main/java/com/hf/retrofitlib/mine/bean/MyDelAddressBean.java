package com.hf.retrofitlib.mine.bean;

/**
 * Read straight from the response, not wrapped in BaseData.
 */
public class MyDelAddressBean {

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
