/*
 * Public-field holder for a response: status code, request id, message and a list of
 * My_Together_info_Data.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.List;

public class My_Together_Data {


    public int ret;
    public String requestId;
    public String msg;
    public List<My_Together_info_Data> ctypes;


}
