/*
 * Plain public-field model of a paged system-message response: a result code and message, and a
 * DataInfo holding paging counters and a list of ListInfo entries. Each entry has a creation time,
 * id, title, description, read flag and type.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.List;

public class My_System_Message_List_Data {


    public int resultCode;
    public String msg;
    public DataInfo data;


    public static class DataInfo{
        public int pageSize;
        public boolean isFirst;
        public int totalRows;
        public int totalPages;
        public boolean hasNext;
        public List<ListInfo> list;


        public static class ListInfo{

            public  long create_date ;
            public  int id ;
            public  String title ;
            public  String description ;
            public  int is_read ;
            public String type;

        }




    }

}
