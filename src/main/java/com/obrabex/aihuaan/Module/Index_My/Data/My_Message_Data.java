/*
 * Response holding a result code, a message and a list of message categories. Each category has a
 * type, title, description, last time and a hasMsg flag.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.ArrayList;
import java.util.List;

public class My_Message_Data {

    public int resultCode;
    public String msg;

    public List<DataInfo> data = new ArrayList<>();
    public static class DataInfo {

        public int type;
        public String title;
        public String description;
        public String lastNewTime;
        public boolean hasMsg;
    }
}
