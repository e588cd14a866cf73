/*
 * Paged response for a message list. DataInfo carries the paging state (total pages and rows, page
 * size, and the first-page and has-next flags) and the ListInfo entries for the current page.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.List;

public class My_Message_List_Data {

    public DataInfo data;
    public int resultCode;
    public String msg;

    public static class DataInfo {

        public int totalPages;
        public int totalRows;
        public int pageSize;
        public boolean isFirst;
        public boolean hasNext;

        public List<ListInfo> list;

        public static class ListInfo {

            public int id;
            public String title;
            public String description;
            public String coverImg;
            public int type;
            public String createTime;
        }
    }
}
