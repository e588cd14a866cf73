/*
 * Token reply fields, all held as strings, including expires_in.
 */
package com.hf.retrofitlib.oauth.bean;

public class AccessTokenBean {

    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String token_type;

}
