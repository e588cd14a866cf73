package com.hf.retrofitlib.bean;

/**
 * Answer of oauth/token through getToken; no caller reads its fields.
 */
public class TokenBean {
}
