/*
 * Response for one message: a result code, a text message and a DataInfo with id, title,
 * description, type, context body and creation time.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

public class My_Message_Detail_Data {

    public DataInfo data;
    public int resultCode;
    public String msg;

    public static class DataInfo {

        public int id;
        public String title;
        public String description;
        public int type;
        public String context;
        public String createTime;
    }
}
