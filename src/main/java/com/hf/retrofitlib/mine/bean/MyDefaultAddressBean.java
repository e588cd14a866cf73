package com.hf.retrofitlib.mine.bean;

/**
 * Read straight from the response, not wrapped in BaseData.
 */
public class MyDefaultAddressBean {

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
