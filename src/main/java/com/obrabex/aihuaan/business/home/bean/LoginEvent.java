package com.obrabex.aihuaan.business.home.bean;

//登录事件
public class LoginEvent {
    /**
     * "" after a login or logout; "tobesellering" once a seller application has been sent.
     */
    private String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
